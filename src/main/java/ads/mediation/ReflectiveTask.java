/*
 * Runs one static method found by reflection and writes its converted result into the
 * SignalMessage held by the inherited builder. Each constructor fixes kind and target together:
 * ReflectionArguments (0), ListHolder (1), stack trace (2) or View (3), and gives the base class
 * its own int. invokeMethod dispatches on kind, builds the argument array from target and invokes
 * the method with a null receiver. In kinds 0-2 it stores the result under the builder's lock; the
 * view kind sets its field without taking that lock.
 */
package ads.mediation;

import android.content.Context;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import config.FlagRegistry;

public final class ReflectiveTask extends ReflectiveTaskBase {
    // Selects which arguments are passed to the method and where its result is stored.
    public final int kind;
    /**
     * Runtime type must match kind, because invokeMethod casts it without checking.
     */
    public final Object target;

    public ReflectiveTask(Protocol protocol, TaskOptions options, int index, ReflectionArguments arguments) {
        super(protocol, "", "", options, index, 85);
        this.kind = 0;
        this.target = arguments;
    }

    public ReflectiveTask(Protocol protocol, TaskOptions options, int index, StackTraceElement[] stackTraceElements) {
        super(protocol, "", "", options, index, 45);
        this.kind = 2;
        this.target = stackTraceElements;
    }

    public ReflectiveTask(Protocol protocol, TaskOptions options, int index, ListHolder holder) {
        super(protocol, "", "", options, index, 94);
        this.kind = 1;
        this.target = holder;
    }

    public ReflectiveTask(Protocol protocol, TaskOptions options, int index, View view) {
        super(protocol, "", "", options, index, 57);
        this.kind = 3;
        this.target = view;
    }

    /**
     * Every builder write follows the invoke, so a call that throws IllegalAccessException or
     * InvocationTargetException leaves the message untouched.
     */
    @Override
    public final void invokeMethod() throws IllegalAccessException, InvocationTargetException {
        // Every kind passes null as the receiver, so the reflected method must be static.
        switch (this.kind) {
            case 0:
                {
                    Method method = this.method;
                    Object[] objArr = new Object[4];
                    ReflectionArguments arguments = (ReflectionArguments) this.target;
                    objArr[0] = arguments.source;
                    objArr[1] = arguments.view;
                    objArr[2] = arguments.host;
                    objArr[3] = arguments.options;
                    // The method must return at least two longs: index 0 becomes the start value
                    // and index 1 the end value; a shorter array throws
                    // ArrayIndexOutOfBoundsException.
                    long[] values = (long[]) method.invoke(null, objArr);
                    bC messageBuilder = this.builder;
                    // Both setters share one synchronized block, so the pair is not interleaved
                    // with other writers locking the same builder.
                    synchronized (messageBuilder) {
                        long startValue = values[0];
                        messageBuilder.d();
                        SignalMessage.setStartValue((SignalMessage) messageBuilder.z, startValue);
                        long endValue = values[1];
                        messageBuilder.d();
                        SignalMessage.setEndValue((SignalMessage) messageBuilder.z, endValue);
                    }
                    return;
                }
            case 1:
                {
                    Method method2 = this.method;
                    ListHolder holder = (ListHolder) this.target;
                    // The list is taken out and the holder reset to an immutable empty list before
                    // the call, so each batch reaches the method once and the next task starts
                    // empty.
                    List list = (List) holder.items;
                    holder.items = Collections.EMPTY_LIST;
                    Object[] objArr2 = new Object[1];
                    objArr2[0] = list;
                    Integer num = (Integer) method2.invoke(null, objArr2);
                    bC messageBuilder = this.builder;
                    synchronized (messageBuilder) {
                        try {
                            // The returned Integer is mapped through ResultCodes.fromValue before
                            // storing; a null return throws NullPointerException on unboxing.
                            int code = ResultCodes.fromValue(num.intValue());
                            messageBuilder.d();
                            SignalMessage.setListResult((SignalMessage) messageBuilder.z, code);
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    return;
                }
            case 2:
                {
                    StackTraceElement[] stackTraceElements = (StackTraceElement[]) this.target;
                    // A null stack trace skips the call and leaves the stack hash and state unset.
                    if (stackTraceElements != null) {
                        String result = (String) this.method.invoke(null, new Object[]{stackTraceElements});
                        StackTraceInfo info = new StackTraceInfo(result);
                        bC messageBuilder = this.builder;
                        synchronized (messageBuilder) {
                            long hash = info.hash;
                            messageBuilder.d();
                            SignalMessage.setStackHash((SignalMessage) messageBuilder.z, hash);
                            // Stack state is 1 when info is present and matched, 2 when present
                            // but unmatched, and 3 when absent; for example present=true with
                            // matched=false stores 2.
                            if ((Boolean) info.present) {
                                int state = ((Boolean) info.matched).booleanValue() ? 1 : 2;
                                messageBuilder.d();
                                SignalMessage.setStackState((SignalMessage) messageBuilder.z, state);
                            } else {
                                messageBuilder.d();
                                SignalMessage.setStackState((SignalMessage) messageBuilder.z, 3);
                            }
                        }
                    }
                    return;
                }
            default:
                View view = (View) this.target;
                // A null view leaves the message unchanged.
                if (view != null) {
                    Method method3 = this.method;
                    FlagDefinition fourthFlag = FlagDefinitions.FOURTH_METRIC_ENABLED;
                    FlagRegistry registry = FlagRegistry.INSTANCE;
                    // Both flags are passed to the method and also gate the fourth and fifth
                    // metrics below; if the store returns null for either, unboxing it there
                    // throws.
                    Boolean bool = (Boolean) registry.store.get(fourthFlag);
                    Boolean bool2 = (Boolean) registry.store.get(FlagDefinitions.FIFTH_METRIC_ENABLED);
                    Context context = this.protocol.context;
                    String str = (String) method3.invoke(null, view, context.getResources().getDisplayMetrics(), bool, bool2);
                    ViewMetrics metrics = new ViewMetrics();
                    // Keys 0 to 4 of the parsed map fill the first to fifth metrics in order; a
                    // key absent from a non-null map leaves that metric null.
                    HashMap map = SignalParser.toIndexMap(str);
                    if (map != null) {
                        metrics.firstMetric = (Long) map.get(0);
                        metrics.secondMetric = (Long) map.get(1);
                        metrics.thirdMetric = (Long) map.get(2);
                        metrics.fourthMetric = (Long) map.get(3);
                        metrics.fifthMetric = (Long) map.get(4);
                    }
                    bC metricsBuilder = ViewMetricsMessage.newBuilder();
                    // The first three metrics are written unconditionally, so a null one throws on
                    // longValue(); for example a map holding only keys 0 and 1 fails at the third.
                    Long first = metrics.firstMetric;
                    metricsBuilder.d();
                    ViewMetricsMessage.setFirstMetric((ViewMetricsMessage) metricsBuilder.z, first.longValue());
                    Long second = metrics.secondMetric;
                    metricsBuilder.d();
                    ViewMetricsMessage.setSecondMetric((ViewMetricsMessage) metricsBuilder.z, second.longValue());
                    Long third = metrics.thirdMetric;
                    metricsBuilder.d();
                    ViewMetricsMessage.setThirdMetric((ViewMetricsMessage) metricsBuilder.z, third.longValue());
                    // The fifth metric is copied only when FIFTH_METRIC_ENABLED is true and the
                    // fourth only when FOURTH_METRIC_ENABLED is true, matching the flags given to
                    // the method.
                    if (bool2.booleanValue()) {
                        Long fifth = metrics.fifthMetric;
                        metricsBuilder.d();
                        ViewMetricsMessage.setFifthMetric((ViewMetricsMessage) metricsBuilder.z, fifth.longValue());
                    }
                    if (bool.booleanValue()) {
                        Long fourth = metrics.fourthMetric;
                        metricsBuilder.d();
                        ViewMetricsMessage.setFourthMetric((ViewMetricsMessage) metricsBuilder.z, fourth.longValue());
                    }
                    bC messageBuilder2 = this.builder;
                    // The metricsBuilder.b() result, cast to ViewMetricsMessage, becomes the view
                    // metrics; unlike the other kinds this write is not synchronized on the
                    // builder.
                    ViewMetricsMessage viewMetricsMessage = (ViewMetricsMessage) metricsBuilder.b();
                    messageBuilder2.d();
                    SignalMessage.setViewMetrics((SignalMessage) messageBuilder2.z, viewMetricsMessage);
                    return;
                }
                return;
        }
    }
}
