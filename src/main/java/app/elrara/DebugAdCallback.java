package app.elrara;

public final class DebugAdCallback extends K1.b_2 {
    @Override // K1.b_2
    public final void b(K1.k_2 error) {
        // The error value is never read. Every failure runs these two calls.
        T5.a_2.a.L("debugadmob");
        W0.k_2.K();
    }
}
