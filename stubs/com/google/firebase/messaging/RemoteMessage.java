// Stands in for Firebase Cloud Messaging's RemoteMessage (Android-only library): the data map,
// message id, sent time and optional notification payload of one push, built with its Builder.
// A stand-in: the served firebase-messaging 24.1.0 runs here, but its RemoteMessage leaves the reserved key "from" out of getData(), where the call push reads its caller (see README, Served Android libraries).
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data;
    private final String messageId;
    private final long sentTime;
    private final Notification notification;

    RemoteMessage(Map<String, String> data, String messageId, long sentTime, Notification notification) {
        this.data = data; this.messageId = messageId; this.sentTime = sentTime; this.notification = notification;
    }

    public Map<String, String> getData() { return data; }
    public String getMessageId() { return messageId; }
    public long getSentTime() { return sentTime; }
    public Notification getNotification() { return notification; }

    public static class Notification {
        private final String title, body;
        public Notification(String title, String body) { this.title = title; this.body = body; }
        public String getTitle() { return title; }
        public String getBody() { return body; }
    }

    public static class Builder {
        private final Map<String, String> data = new HashMap<>();
        private String messageId;
        private long sentTime;

        public Builder(String to) {}
        public Builder setMessageId(String id) { messageId = id; return this; }
        public Builder setData(Map<String, String> values) { data.clear(); data.putAll(values); return this; }
        public Builder addData(String key, String value) { data.put(key, value); return this; }
        public Builder setSentTime(long time) { sentTime = time; return this; }
        public RemoteMessage build() { return new RemoteMessage(new HashMap<>(data), messageId, sentTime, null); }
    }
}
