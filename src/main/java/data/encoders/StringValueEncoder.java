/*
 * Firebase value encoder that casts each value to String and forwards it, with the context, to
 * JsonDataEncoderBuilder.c; a value of any other type throws ClassCastException.
 */
package data.encoders;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class StringValueEncoder implements ValueEncoder {
    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object obj, ValueEncoderContext valueEncoderContext) {
        JsonDataEncoderBuilder.c((String) obj, valueEncoderContext);
    }
}
