/*
 * Firebase value encoder that casts each value to Boolean and forwards it, with the context, to
 * JsonDataEncoderBuilder.a; a value of any other type throws ClassCastException.
 */
package data.encoders;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class BooleanValueEncoder implements ValueEncoder {
    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object obj, ValueEncoderContext valueEncoderContext) {
        JsonDataEncoderBuilder.a((Boolean) obj, valueEncoderContext);
    }
}
