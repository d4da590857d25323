/*
 * Bridges an asynchronous attribution result to an AdWebView. Completion notifies the view. A
 * successful String result starts an AttributionReportTask with the view's context and version. A
 * failure goes to the shared error reporter.
 */
package ads.mediation;

import core.ServiceRegistry;
import model.AttributionConfig;
import util.AttributionReportTask;

public final class AttributionHandler implements ResultListener, CompletionListener {
    public final AdWebView webView;

    public AttributionHandler(AdWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onComplete() {
        this.webView.onAttributionComplete();
    }

    @Override
    public final void onSuccess(Object obj) {
        String str = (String) obj;
        AdWebView webView = this.webView;
        // A view with no ad config passes a null attribution config to the task.
        AttributionConfig config = webView.getAdConfig() != null ? webView.getAdConfig().attributionConfig : null;
        new AttributionReportTask(webView.getContext(), webView.getVersionInfo().version, str, config).start();
    }

    @Override
    public final void onFailure(Throwable th) {
        ServiceRegistry.instance.errorReporter.report("DefaultGmsgHandlers.attributionReportingManager", th);
    }
}
