/*
 * ASN.1 structure of an optional algorithm identifier, an octet-string content and optional
 * parameters. It has a parser and a DER encoder, and both treat an absent algorithm as the
 * default.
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

import oids.KnownOids;

import org.bouncycastle.asn1.b_2;

import pkix.AlgorithmId;
import pkix.ParameterSet;

public class AlgorithmDataSeq
        extends b_2 {
    /**
     * Stands for an absent algorithm: constructors substitute it for null, and d() leaves it out
     * of the encoding.
     */
    public static final AlgorithmId DEFAULT_ALGORITHM = new AlgorithmId(
            KnownOids.DEFAULT);
    public AlgorithmId algorithm;
    public byte[] content;
    public ParameterSet parameters;

    public AlgorithmDataSeq(byte[] content) {
        this(null, content, null);
    }

    public AlgorithmDataSeq(byte[] content, ParameterSet parameters) {
        this(null, content, parameters);
    }

    public AlgorithmDataSeq(AlgorithmId algorithm, byte[] content) {
        this(algorithm, content, null);
    }

    public AlgorithmDataSeq(AlgorithmId algorithm, byte[] content, ParameterSet parameters) {
        this.algorithm = algorithm == null ? DEFAULT_ALGORITHM : algorithm;
        this.content = ByteArrays.copy(content);
        this.parameters = parameters;
    }

    public static AlgorithmDataSeq parse(Encodable obj) {
        if (obj instanceof AlgorithmDataSeq) {
            return (AlgorithmDataSeq) obj;
        }
        if (obj != null) {
            Sequence sequence = Sequence.from(obj);
            AlgorithmDataSeq algorithmDataSeq = new AlgorithmDataSeq();
            int i = 0;
            // At most three elements are accepted: algorithm, content and parameters.
            if (sequence.size() > 3) {
                throw new IllegalArgumentException(
                        "Bad sequence size: " + sequence.size());
            }
            // A leading octet string means the algorithm was left out
            if (sequence.get(0) instanceof OctetString) {
                algorithmDataSeq.algorithm = DEFAULT_ALGORITHM;
            } else {
                algorithmDataSeq.algorithm = AlgorithmId.from(
                        sequence.get(0).d());
                i = 1;
            }
            // i points at the content and then past it; anything after the content is read as
            // parameters. With a default algorithm, [octets, params] gives content at 0 and params
            // at 1. With [alg, octets], content is at 1 and i becomes 2, equal to the size, so
            // parameters stay null.
            algorithmDataSeq.content = OctetString.from(sequence.get(i++).d()).octets;
            if (sequence.size() > i) {
                algorithmDataSeq.parameters = ParameterSet.from(sequence.get(i));
            }
            return algorithmDataSeq;
        }
        // Null input gives null output.
        return null;
    }

    @Override
    public final Primitive d() {
        EncodableVector vector = new EncodableVector(3);
        // Leaving out the default algorithm matches parse, which restores the default from a
        // leading octet string, so encoding and then parsing keeps the same algorithm.
        if (!this.algorithm.equals(DEFAULT_ALGORITHM)) {
            vector.add(this.algorithm);
        }
        vector.add(new DerOctets(this.content));
        if (this.parameters != null) {
            vector.add(this.parameters);
        }
        return new DerSeq(vector);
    }

    public AlgorithmDataSeq() {}
}
