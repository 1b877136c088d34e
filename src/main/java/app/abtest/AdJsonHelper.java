package app.abtest;

import lang.UnitValue;

import callbacks.ConfigCallback;

import handlers.CallbackHandler;

import mapping.ValueMapper;

import com.applovin.impl.j5_2;
import com.applovin.impl.m3;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public final class AdJsonHelper implements ConfigCallback, ValueMapper, CallbackHandler {
    /**
     * ["a","b","c"] gives "a,b,c", and an empty list gives "". Every element must be a
     * CharSequence, or the cast throws ClassCastException.
     */
    public static String joinWithComma(List list) {
        StringBuilder builder = new StringBuilder();
        Iterator it = list.iterator();
        if (it.hasNext()) {
            while (true) {
                builder.append((CharSequence) it.next());
                if (!it.hasNext()) {
                    break;
                }
                builder.append((CharSequence) ",");
            }
        }
        return builder.toString();
    }

    public static JSONObject getJsonOrEmpty(j5_2 json, String str) {
        // A new JSONObject is created on every call, so no two callers share one instance through
        // this argument.
        return json.a(str, new JSONObject());
    }

    @Override
    public Object map(Object obj) {
        return m3.h((j5_2) obj);
    }

    @Override
    public void trackConfig() {
        LinkedHashMap entries = Registry.entries;
        UnitValue unit = UnitValue.INSTANCE;
    }
}
