package ads.mediation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Stand-in for an internal class of Google Mobile Ads, which is not served here: the SDK's receiver
 * of full-screen ads it loads for itself under a key, named as the decompiled sources name it (its
 * real name is the SDK's obfuscated one). Only the members the app's load callbacks call; nothing
 * here creates one, so it receives nothing.
 */
public class mm {
    /** The SDK's form of a load failure. */
    public static AdError e4(LoadAdError error) {
        return error;
    }

    /** Told that the load under this receiver's key failed. */
    public void f4(AdError error) {
    }

    /** Told the interstitial loaded under the key. */
    public void c4(InterstitialAd ad, String key) {
    }

    /** Told the rewarded ad loaded under the key. */
    public void c4(RewardedAd ad, String key) {
    }
}
