/*
 * ASN.1 pair of a required sequence of AlgorithmDataSeq entries and an optional second sequence.
 * It is parsed from, and DER-encoded to, a one- or two-element sequence.
 */
package crypto.asn1;

import asn1.DerSeq;
import asn1.Encodable;
import asn1.EncodableVector;
import asn1.Primitive;
import asn1.Sequence;

import org.bouncycastle.asn1.b_2;

import pkix.PkixEntry;

public class ArrayPairSeq
        extends b_2 {
    public Sequence optional;
    public Sequence required;

    /**
     * Wraps a single entry in a one-element required sequence.
     */
    public ArrayPairSeq(AlgorithmDataSeq algorithmDataSeq) {
        Sequence sequence = new DerSeq(algorithmDataSeq);
        this.required = sequence;
    }

    public ArrayPairSeq(AlgorithmDataSeq[] algorithmDataSeq) {
        this.required = new DerSeq(algorithmDataSeq);
    }

    public ArrayPairSeq(AlgorithmDataSeq[] algorithmDataSeq, PkixEntry[] algorithmIDSeqs) {
        this.required = new DerSeq(algorithmDataSeq);
        // A null second array leaves optional null, so d() encodes only the required sequence.
        if (algorithmIDSeqs != null) {
            this.optional = new DerSeq(algorithmIDSeqs);
        }
    }

    public static ArrayPairSeq parse(Encodable obj) {
        // Null and existing instances are returned as they are; any other input that is not a
        // Sequence yields null rather than an error.
        if (obj != null && !(obj instanceof ArrayPairSeq)) {
            if (obj instanceof Sequence) {
                Sequence sequence = (Sequence) obj;
                ArrayPairSeq arrayPairSeq = new ArrayPairSeq();
                // A sequence with zero elements or more than two throws IllegalArgumentException
                // carrying its size.
                if (sequence.size() >= 1 && sequence.size() <= 2) {
                    arrayPairSeq.required = Sequence.from(sequence.get(0));
                    if (sequence.size() > 1) {
                        arrayPairSeq.optional = Sequence.from(sequence.get(1));
                    }
                    return arrayPairSeq;
                }
                throw new IllegalArgumentException(
                        "Bad sequence size: " + sequence.size());
            }
            return null;
        }
        return (ArrayPairSeq) obj;
    }

    @Override
    public final Primitive d() {
        EncodableVector vector = new EncodableVector(2);
        vector.add(this.required);
        if (this.optional != null) {
            vector.add(this.optional);
        }
        return new DerSeq(vector);
    }

    public ArrayPairSeq() {}
}
