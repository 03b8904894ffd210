/*
 * Three notice kinds, each carrying a fixed key string and version string set by the constructor
 * in declaration order.
 */
package unnamed;

public enum NoticeType {
    AiImage("ai_image_moderation_notice", "ai-img-2026-10-v1"),
    PushSystem("push_system", "push-2026-10-v1"),
    VideoNotice("video_moderation_notice", "video-consent-v2-2026-11-01");

    public final String key;
    public final String version;

    NoticeType(String str, String str2) {
        this.key = str;
        this.version = str2;
    }
}
