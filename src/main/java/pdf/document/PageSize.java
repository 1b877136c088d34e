/*
 * A rectangle kept as four numbers in the order lower-left x, lower-left y, upper-right x,
 * upper-right y, and getDictionary returns that array directly. Constructors accept a corner plus
 * a size, a size measured from the origin, another rectangle, or an existing array.
 */
package pdf.document;

import Ha.n_2;

import java.util.Arrays;

public class PageSize implements HasDictionary {

    /**
     * 612 by 792 points is US Letter at 72 points per inch, that is 8.5 by 11 inches.
     */
    public static final PageSize LETTER = new PageSize(612f, 792f);

    static {
        // Further standard sizes are constructed here but not kept.
        new PageSize(612f, 1008f);
        new PageSize(2383.937f, 3370.3938f);
        new PageSize(1683.7795f, 2383.937f);
        new PageSize(1190.5513f, 1683.7795f);
        new PageSize(841.8898f, 1190.5513f);
        new PageSize(595.27563f, 841.8898f);
        new PageSize(419.52756f, 595.27563f);
        new PageSize(297.63782f, 419.52756f);
    }

    public final Ha.a_2 box;

    /**
     * Width and height are added to the origin, so PageSize(10, 20, 100, 50) stores 10, 20, 110,
     * 70.
     */
    public PageSize(float x, float y, float width, float height) {
        this.box = new Ha.a_2();
        this.box.d(new Ha.f_2(x));
        this.box.d(new Ha.f_2(y));
        this.box.d(new Ha.f_2(x + width));
        this.box.d(new Ha.f_2(y + height));
    }

    public PageSize() {
        this(0, 0, 0, 0);
    }

    public PageSize(float width, float height) {
        this(0, 0, width, height);
    }

    public PageSize(Ea.a_2 rect) {
        this.box = new Ha.a_2();
        this.box.d(new Ha.f_2(rect.a));
        this.box.d(new Ha.f_2(rect.b));
        this.box.d(new Ha.f_2(rect.c));
        this.box.d(new Ha.f_2(rect.d));
    }

    public PageSize(Ha.a_2 array) {
        // The input is padded with zeros or cut to four values, and the corners are then sorted,
        // so an input of 100, 50, 0, 0 becomes 0, 0, 100, 50.
        float[] rawBox = Arrays.copyOf(array.A(), 4);
        this.box = new Ha.a_2();
        this.box.d(new Ha.f_2(Math.min(rawBox[0], rawBox[2])));
        this.box.d(new Ha.f_2(Math.min(rawBox[1], rawBox[3])));
        this.box.d(new Ha.f_2(Math.max(rawBox[0], rawBox[2])));
        this.box.d(new Ha.f_2(Math.max(rawBox[1], rawBox[3])));
    }

    @Override
    public final Ha.b_2 getDictionary() {
        return this.box;
    }

    @Override
    public final String toString() {
        return "[" + ((n_2) this.box.q(0)).d() + "," +
                ((n_2) this.box.q(1)).d() + "," +
                ((n_2) this.box.q(2)).d() + "," +
                ((n_2) this.box.q(3)).d() + "]";
    }
}
