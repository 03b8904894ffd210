package unnamed;

/** A profile's counts as the profile header reads them (fields); {@link FollowerCount} is the one kind. */
public abstract class ProfileStats {
    public final int posts;
    public final int likes;
    public final int followers;
    public final int following;

    protected ProfileStats(int posts, int likes, int followers, int following) {
        this.posts = posts;
        this.likes = likes;
        this.followers = followers;
        this.following = following;
    }
}
