/*
 * Firebase object encoder that forwards every object, without a cast, together with its encoding
 * context, to JsonDataEncoderBuilder.b.
 */
package data.encoders;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class ObjectEncoderAdapter implements ObjectEncoder {
    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object obj, ObjectEncoderContext objectEncoderContext) {
        JsonDataEncoderBuilder.b(obj, objectEncoderContext);
    }
}
