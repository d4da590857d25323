/*
 * When run, reports through ServiceLocator.instance.reporter: the context, the request's
 * identifier, the payload's JSON as text and the config's label. Both branches selected by i make
 * this same call.
 */
package ads.mediation;

import android.content.Context;

import requests.RequestData;
import runtime.ServiceLocator;

public final class SubmitTask implements Task {
  public final int i;
  public final Context context;
  public final RequestData request;
  public final AdRequest payload;
  public final RequestConfig config;

  public SubmitTask(Context context, RequestData request, AdRequest payload,
                    RequestConfig config, int i) {
    this.i = i;
    this.context = context;
    this.request = request;
    this.payload = payload;
    this.config = config;
  }

  @Override
  public final void run() {
    switch (i) {
      default:
        ServiceLocator.instance.reporter.report(
            context,
            request.identifier,
            payload.json.toString(),
            config.label);
        return;
      case 0:
        ServiceLocator.instance.reporter.report(
            context,
            request.identifier,
            payload.json.toString(),
            config.label);
        return;
    }
  }
}
