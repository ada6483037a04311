package consent

/** Stand-in for the ad SDK's consent result (the SDK is not served here); nothing reads its members. */
class ConsentInfo
