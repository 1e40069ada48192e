// Stand-in for Firebase's RemoteMessage: the data of a push notice as a map of strings.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle extras) {
        if (extras != null) {
            for (String clave : extras.keySet()) {
                Object valor = extras.get(clave);
                if (valor != null) {
                    data.put(clave, valor.toString());
                }
            }
        }
    }

    public Map<String, String> getData() {
        return data;
    }
}
