/*
 * ASN.1 sequence of an octet-string key content and optional parameters, parsed from and
 * DER-encoded as one or two elements.
 */
package crypto.asn1;

import arrays.ByteArrays;

import asn1.DerOctets;
import asn1.DerSeq;
import asn1.Encodable;
import asn1.EncodableVector;
import asn1.OctetString;
import asn1.Primitive;
import asn1.Sequence;

import org.bouncycastle.asn1.b_2;

import pkix.ParameterSet;

public class KeyMaterialSeq
        extends b_2 {
    /**
     * Set by both public constructors and by parse; the no-argument constructor leaves it null for
     * parse to fill.
     */
    public OctetString content;
    public ParameterSet parameters;

    public KeyMaterialSeq(byte[] content) {
        this.content = new DerOctets(ByteArrays.copy(content));
    }

    public KeyMaterialSeq(byte[] content, ParameterSet parameters) {
        this.content = new DerOctets(ByteArrays.copy(content));
        this.parameters = parameters;
    }

    public static KeyMaterialSeq parse(Encodable obj) {
        if (obj instanceof KeyMaterialSeq) {
            return (KeyMaterialSeq) obj;
        }
        if (obj != null) {
            Sequence sequence = Sequence.from(obj);
            KeyMaterialSeq keyMaterialSeq = new KeyMaterialSeq();
            // Only sizes one and two are accepted: element 0 is the content, and element 1, if
            // present, is the parameters. Other sizes throw.
            if (sequence.size() >= 1 && sequence.size() <= 2) {
                keyMaterialSeq.content = OctetString.from(sequence.get(0));
                if (sequence.size() > 1) {
                    keyMaterialSeq.parameters = ParameterSet.from(sequence.get(1));
                }
                return keyMaterialSeq;
            }
            throw new IllegalArgumentException(
                    "Bad sequence size: " + sequence.size());
        }
        // Null input returns null.
        return null;
    }

    @Override
    public final Primitive d() {
        EncodableVector vector = new EncodableVector(2);
        vector.add(this.content);
        // Parameters are written only when set, so a key without them encodes as a one-element
        // sequence that parse reads back with parameters null.
        if (this.parameters != null) {
            vector.add(this.parameters);
        }
        return new DerSeq(vector);
    }

    public KeyMaterialSeq() {}
}
