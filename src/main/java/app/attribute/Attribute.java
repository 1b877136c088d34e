/*
 * Holds one named value in four public fields. The type code, one of the seven constants 900 to
 * 906, decides which field carries the value. Constructors or setValue fill that field, and copy
 * and the copy constructor duplicate all four fields. toString reads the field back by the same
 * code, so the code fixed at construction must match the field the caller fills.
 */
package app.attribute;

public class Attribute {
    /**
     * These defaults remain unless a constructor or setValue writes the field, so a String or
     * boolean attribute still holds NaN and Integer.MIN_VALUE here.
     */
    public float floatValue = Float.NaN;
    public int intValue = Integer.MIN_VALUE;
    public boolean boolValue;
    public String stringValue = null;


    public final int type;
    public final String name;


    public Attribute(String aName, int t) {
        name = aName;
        type = t;
    }
    public Attribute(Attribute attr, Object value) {
        name = attr.name;
        type = attr.type;
        setValue(value);
    }
    public Attribute(String aName, int type, Object value) {
        name = aName;
        this.type = type;
        setValue(value);
    }

    public Attribute(String aName, int aType, int aValue) {
        name = aName;
        type = aType;
        // For TYPE_INT_AS_FLOAT the int is widened into floatValue, so 3 becomes 3.0f and intValue
        // stays Integer.MIN_VALUE; every other type code, even TYPE_STRING, puts the int in
        // intValue.
        if(type==TYPE_INT_AS_FLOAT){
            floatValue = aValue;
        }else{
            intValue = aValue;
        }
    }

    public Attribute(String aName, int aType, float aValue) {
        name = aName;
        type = aType;
        // This writes floatValue for any type code, but toString reads floatValue only for
        // TYPE_INT_AS_FLOAT and TYPE_FLOAT.
        floatValue = aValue;
    }

    public Attribute(String aName, int aType, String aValue) {
        name = aName;
        type = aType;
        stringValue = aValue;
    }



    public Attribute(String aName, int aType, boolean aValue) {
        name = aName;
        type = aType;
        boolValue = aValue;
    }

    public Attribute(Attribute a) {
        name = a.name;
        type = a.type;
        intValue = a.intValue;
        floatValue = a.floatValue;
        stringValue = a.stringValue;
        boolValue = a.boolValue;
    }


    public final Attribute copy() {
        return new Attribute(this);
    }
    public final String getName() {
        return name;
    }

    /**
     * Sets the value of the attribute to value. The type of value
     * is dictated by the type of the attribute.
     * @param value the value for the attribute.
     */
    public final void setValue(Object value) {
        // Each branch casts and unboxes, so a value of the wrong boxed type throws
        // ClassCastException. TYPE_INT_AS_FLOAT expects a Float, not an Integer. A null for a
        // numeric or boolean type throws NullPointerException, and a type code with no case leaves
        // every field unchanged.
        switch (type) {
            case TYPE_INT_AS_FLOAT:
                floatValue = (Float) value;
                break;
            case TYPE_INT_AS_INT:
            case TYPE_REFERENCE_AS_INT:
            case TYPE_COLOR_AS_INT:
                intValue = (Integer) value;
                break;
            case TYPE_STRING:
                stringValue = (String) value;
                break;
            case TYPE_FLOAT:
                floatValue = (Float) value;
                break;
            case TYPE_BOOLEAN:
                boolValue = (Boolean) value;
                break;
         }
    }

    @Override
    public final String toString() {
        String ret = name + ":";
        switch (type) {
            case TYPE_INT_AS_FLOAT:
                ret += floatValue;
                break;
            case TYPE_INT_AS_INT:
                ret += intValue;
                break;
            case TYPE_STRING:
                ret += stringValue;
                break;
            case TYPE_FLOAT:
                ret += floatValue;
                break;
            case TYPE_BOOLEAN:
                ret += boolValue;
                break;
            case TYPE_COLOR_AS_INT: {
                // Pads the hex string and keeps the last eight digits: 0xff00 gives "ff00", then
                // "00000000ff00", then "#0000ff00". A negative value such as -1 already has eight
                // digits, "ffffffff".
                String hexString = "00000000" + Integer.toHexString(intValue);
                ret += "#"+hexString.substring(hexString.length()-8);
            }
            break;
            // TYPE_REFERENCE_AS_INT has no case here, so it prints as ????, like any unknown code.
            default:
                ret += "????";
                break;
        }
        return ret;
    }

    final public static int TYPE_INT_AS_INT       = 900;
    final public static int TYPE_INT_AS_FLOAT     = 901;
    final public static int TYPE_COLOR_AS_INT     = 902;
    final public static int TYPE_STRING           = 903;
    final public static int TYPE_BOOLEAN          = 904;
    final public static int TYPE_FLOAT            = 905;
    final public static int TYPE_REFERENCE_AS_INT = 906;
}
