/*
 * ASN.1 pair of a required sequence and an optional second sequence, built around one
 * KeyMaterialSeq and parsed from or DER-encoded as one or two elements.
 */
package crypto.asn1;

import asn1.DerSeq;
import asn1.Encodable;
import asn1.EncodableVector;
import asn1.Primitive;
import asn1.Sequence;

import org.bouncycastle.asn1.b_2;

public class PairSeq
        extends b_2 {
    public Sequence optional;
    public Sequence required;

    /**
     * The key material becomes the only element of the required sequence; optional stays null.
     */
    public PairSeq(KeyMaterialSeq keyMaterialSeq) {
        this.required = new DerSeq(keyMaterialSeq);
    }

    public static PairSeq parse(Encodable obj) {
        if (obj instanceof PairSeq) {
            return (PairSeq) obj;
        }
        if (obj != null) {
            Sequence sequence = Sequence.from(obj);
            PairSeq pairSeq = new PairSeq();
            // Sizes other than one or two throw. Null input returns null, and an existing PairSeq
            // is returned unchanged.
            if (sequence.size() >= 1 && sequence.size() <= 2) {
                pairSeq.required = Sequence.from(sequence.get(0));
                if (sequence.size() > 1) {
                    pairSeq.optional = Sequence.from(sequence.get(1));
                }
                return pairSeq;
            }
            throw new IllegalArgumentException(
                    "Bad sequence size: " + sequence.size());
        }
        return null;
    }

    @Override
    public final Primitive d() {
        EncodableVector vector = new EncodableVector(2);
        vector.add(this.required);
        // Optional is written only when present, so parse can read the encoding back.
        if (this.optional != null) {
            vector.add(this.optional);
        }
        return new DerSeq(vector);
    }

    public PairSeq() {}
}
