/* Stand-in for ShareSDK's one-key share panel; the app only builds it. */
package cn.sharesdk.onekeyshare;

/**
 * Has no members, unlike ShareSDK's OnekeyShare, which builds and shows a share panel.
 */
public class OnekeyShare {
}
