// Stand-in for Firebase's remote message: sender, data payload and optional notification.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    public final String from;
    public final Map<String, String> data;
    public final Notification notification;

    public RemoteMessage(String from, Map<String, String> data, Notification notification) {
        this.from = from;
        this.data = data;
        this.notification = notification;
    }

    public String getFrom() {
        return this.from;
    }

    public Map<String, String> getData() {
        // Gives back whatever map was passed, even null; Firebase's getData never returns null.
        return this.data;
    }

    public Notification getNotification() {
        return this.notification;
    }

    public static class Notification {
        public final String body;

        public Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return this.body;
        }
    }
}
