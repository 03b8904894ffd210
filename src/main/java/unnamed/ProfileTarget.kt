package unnamed

/** Where a profile link leads (UserId: a user's profile). */
interface ProfileTarget
