/*
 * Packs twelve suspendable bodies, kinds 0 to 10 plus a fallback, into one class. A constructor
 * stores a kind number and up to three captured values. f builds a fresh copy through k and starts
 * it by calling n, which picks the body for that kind and runs it as a resumable state machine.
 * Before any call that may suspend, a body stores its resume point in label and the locals it
 * still needs in arg0 or arg1. A later call to n with the resumed result then continues from the
 * matching branch.
 */
package app.actions

import B0.U_2
import B2.L1_2
import I5.B_2
import I5.h0_2
import I5.y_2
import L5.F_2
import L5.O_2
import L5.Q_2
import L5.T_2
import Z.M
import Z.N_2
import Z.W_2
import Z.X_2
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import app.billing.BillingManager
import app.billing.ProductState
import app.layout.WindowLayoutCollector
import app.resolution.ResolutionsCollector
import app.resolution.ResolutionsViewModel
import app.resolution.Screen
import app.resolution2.ActionCoroutine
import app.resolution2.ResolutionHelper
import app.strings.StringDecoder
import c.C_2
import com.android.billingclient.api.Purchase
import com.brabetra.pixels.PixelsApp
import com.brabetra.pixels.data.room.model.ResolutionDetails
import com.brabetra.pixels.ui.elrara.ResolutionsListActivity
import java.util.concurrent.atomic.AtomicInteger

// Runs one of several coroutine bodies, chosen by [kind]; [label] holds the point to resume at
// and arg0..arg2 hold the captured values.
class ResolutionsFragment : p5.h_2, x5.p_2 {
    /**
     * Resume point of the running body: 0 means not started yet, and each body raises it just
     * before a call that may suspend, so the next n call takes the matching branch; a value a body
     * does not expect makes it throw IllegalStateException.
     */
    @JvmField
    var label = 0

    /**
     * Selects which body f, k and n run; it is fixed at construction, and k builds its copy with
     * the same kind, either passed explicitly or set by the kind-1 and kind-8 constructors.
     */
    @JvmField
    val kind: Int

    /**
     * Second captured value; several bodies also reuse it to keep a value across a suspension, and
     * kinds 3 and 7 receive the receiver of f here.
     */
    @JvmField
    var arg1: Any? = null

    /**
     * Third captured value, read into the local captured at the top of n; it is set only by
     * constructors and never reassigned.
     */
    @JvmField
    val arg2: Any?

    @JvmField
    var arg0: Any? = null

    /**
     * Builds a kind-1 task that will run block and complete deferred with its outcome; the
     * receiver of f is put into arg0 later by k.
     */
    constructor(deferred: I5.n_2, block: x5.p_2, completion: n5.c_2?) : super(2, completion) {
        kind = 1
        arg1 = deferred
        arg2 = block as p5.h_2
    }

    /**
     * Starts a run with a receiver and a completion: k builds a fresh copy bound to completion,
     * and that copy's n is called with j5.k_2.a as the starting result, so this instance itself is
     * not run. The receiver is cast to L5.g_2 for kind 7, K5.r_2 for kind 9 and I5.v_2 for every
     * other kind, so a receiver of another type throws ClassCastException.
     */
    override fun f(receiver: Any?, completion: Any?): Any? {
        return when (kind) {
            0 -> (k(receiver as I5.v_2, completion as n5.c_2) as ResolutionsFragment).n(j5.k_2.a)
            1 -> (k(receiver as I5.v_2, completion as n5.c_2) as ResolutionsFragment).n(j5.k_2.a)
            2 -> (k(receiver as I5.v_2, completion as n5.c_2) as ResolutionsFragment).n(j5.k_2.a)
            3 -> (k(receiver as I5.v_2, completion as n5.c_2) as ResolutionsFragment).n(j5.k_2.a)
            4 -> (k(receiver as I5.v_2, completion as n5.c_2) as ResolutionsFragment).n(j5.k_2.a)
            5 -> (k(receiver as I5.v_2, completion as n5.c_2) as ResolutionsFragment).n(j5.k_2.a)
            6 -> (k(receiver as I5.v_2, completion as n5.c_2) as ResolutionsFragment).n(j5.k_2.a)
            7 -> (k(receiver as L5.g_2, completion as n5.c_2) as ResolutionsFragment).n(j5.k_2.a)
            8 -> (k(receiver as I5.v_2, completion as n5.c_2) as ResolutionsFragment).n(j5.k_2.a)
            9 -> (k(receiver as K5.r_2, completion as n5.c_2) as ResolutionsFragment).n(j5.k_2.a)
            10 -> (k(receiver as I5.v_2, completion as n5.c_2) as ResolutionsFragment).n(j5.k_2.a)
            else -> (k(receiver as I5.v_2, completion as n5.c_2) as ResolutionsFragment).n(j5.k_2.a)
        }
    }

    /**
     * Copies the task for a new run: the captured values go to a constructor with the same kind,
     * and where the body reads the receiver, value is stored in arg0 (kinds 1, 4, 6, 8, 9) or arg1
     * (kinds 3, 7). Kinds 0, 2, 5, 10 and the fallback drop value, because their bodies read no
     * receiver.
     */
    override fun k(value: Any?, completion: n5.c_2): n5.c_2 {
        when (kind) {
            // The four-argument constructor puts its first value in arg1 and its second in arg2,
            // the layout body 0 reads.
            0 -> return ResolutionsFragment(arg1 as y5.p_2, arg2 as ValueLoader, completion, 0)
            1 -> {
                // The block is cast through p5.h_2 to x5.p_2 to match the kind-1 constructor's
                // parameter type.
                val task = ResolutionsFragment(arg1 as I5.n_2, (arg2 as p5.h_2) as x5.p_2, completion)
                task.arg0 = value
                return task
            }
            2 -> return ResolutionsFragment(arg1 as ResolutionsViewModel, arg2 as String?, completion, 2)
            3 -> {
                // Only the helper is carried over; the receiver scope goes into arg1, where body 3
                // reads it.
                val task = ResolutionsFragment(arg2 as ResolutionHelper, completion, 3)
                task.arg1 = value
                return task
            }
            4 -> {
                val task = ResolutionsFragment(arg1 as h.g_2, arg2 as x5.a_2, completion, 4)
                task.arg0 = value
                return task
            }
            // This task's own arg0 is passed as the first value, so the five-argument constructor
            // keeps all three slots in place.
            5 -> return ResolutionsFragment(arg0 as O_2, arg1 as ResolutionsListActivity, arg2 as C_2, completion, 5)
            6 -> {
                val task = ResolutionsFragment(arg1 as L5.g_2, arg2 as M5.e_2, completion, 6)
                task.arg0 = value
                return task
            }
            7 -> {
                // Only the data store is carried into arg2; the incoming L5.g_2 collector is
                // placed in arg1.
                val task = ResolutionsFragment(arg2 as Z.C_2, completion, 7)
                task.arg1 = value
                return task
            }
            8 -> {
                val task = ResolutionsFragment(arg1 as Z.C_2, (arg2 as p5.h_2) as x5.p_2, completion)
                task.arg0 = value
                return task
            }
            9 -> {
                val task = ResolutionsFragment(arg1 as Z0.b_2, arg2 as Activity, completion, 9)
                task.arg0 = value
                return task
            }
            10 -> return ResolutionsFragment(arg0 as Purchase, arg1 as BillingManager, arg2 as y5.l_2, completion, 10)
            else -> return ResolutionsFragment(arg0 as u0.a_2, arg1 as Uri, arg2 as InputEvent, completion, 11)
        }
    }

    /**
     * Runs or resumes the body for kind. When a call it made suspends, a body returns
     * COROUTINE_SUSPENDED, held in the local suspended, after saving label and its needed locals.
     * On the next call, result is the value that call produced and the body picks up from the
     * branch for label. Otherwise it returns its final value, which is j5.k_2.a for bodies with no
     * result of their own.
     */
    override fun n(result: Any?): Any? {
        val currentKind = kind
        // Shared by the flow wrapping in kinds 4 and 5, together with emptyContext and the
        // capacity -2 passed there.
        val suspendMode = K5.a_2.SUSPEND
        val emptyContext = n5.i.y
        var index = 0
        // Default return value; several bodies overwrite it with suspended when their last call
        // suspends, so one return statement covers both outcomes.
        var unit: Any? = j5.k_2.a
        val captured = arg2
        // Declared var because kinds 3 and 8 reuse it to hold their final result.
        var suspended: Any? = o5.a_2.COROUTINE_SUSPENDED
        when (currentKind) {
            // Kind 0: awaits loader.load and stores the value in field y of the y5.p_2 from arg1;
            // the holder is copied to arg0 before the call so it is still at hand after a resume.
            0 -> {
                val state = label
                val ref: y5.p_2
                val loaded: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ref = arg0 as y5.p_2
                    L1_2.H(result)
                    loaded = result
                } else {
                    L1_2.H(result)
                    ref = arg1 as y5.p_2
                    val loader = captured as ValueLoader
                    arg0 = ref
                    // label is set before load is called, so a suspension inside load resumes in
                    // the state-1 branch with the loaded value as result.
                    label = 1
                    loaded = loader.load(this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                ref.y = loaded
                return unit
            }
            // Kind 1: runs block with the scope from arg0 and completes the deferred with its
            // outcome. A throwable from block, or one raised while checking a resumed result, is
            // caught and turned into a value by L1_2.k instead of leaving the body.
            1 -> {
                val state = label
                val deferred: I5.m_2
                val outcome: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    deferred = arg0 as I5.m_2
                    outcome = try {
                        L1_2.H(result)
                        result
                    } catch (e: Throwable) {
                        L1_2.k(e)
                    }
                } else {
                    L1_2.H(result)
                    val scope = arg0 as I5.v_2
                    deferred = arg1 as I5.n_2
                    val block = captured as p5.h_2
                    outcome = try {
                        // arg0 is reused to keep the deferred, because the scope is no longer read
                        // once block has been called.
                        arg0 = deferred
                        label = 1
                        val value = (block as x5.p_2).f(scope, this)
                        if (value === suspended) {
                            return suspended
                        }
                        value
                    } catch (e: Throwable) {
                        L1_2.k(e)
                    }
                }
                // A null failure means outcome is a normal value and goes to P as is; otherwise
                // the failure is wrapped in I5.p_2 with false first, so the deferred is completed
                // through the same P call in both cases.
                val failure = j5.h_2.a(outcome)
                val job: h0_2 = deferred as I5.n_2
                if (failure == null) {
                    job.P(outcome)
                } else {
                    job.P(I5.p_2(failure, false))
                }
                return unit
            }
            // Kind 2: records the RESO_OPTIONS screen, then loads details for the id in arg2 and
            // passes them to h on the view model's selectedResolution; a null id passes null to h
            // without any repository call.
            2 -> {
                val viewModel = arg1 as ResolutionsViewModel
                var selected: Q_2 = viewModel.selectedResolution
                val state = label
                val details: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // selectedResolution was read before this branch, but on resume the reference
                    // saved in arg0 is used.
                    selected = arg0 as Q_2
                    L1_2.H(result)
                    details = result
                } else {
                    L1_2.H(result)
                    viewModel.screenTracker.track(Screen.RESO_OPTIONS)
                    val resolutionId = captured as String?
                    if (resolutionId == null) {
                        selected.h(null)
                        return unit
                    }
                    val detailsFlow = viewModel.resolutionRepository.fetch(resolutionId)
                    arg0 = selected
                    label = 1
                    // F_2.i is awaited on the flow returned by fetch; label 1 was set first, so
                    // after a suspension its value arrives here as result and is cast to
                    // ResolutionDetails?.
                    details = F_2.i(detailsFlow, this)
                    if (details === suspended) {
                        return suspended
                    }
                }
                selected.h(details as ResolutionDetails?)
                return unit
            }
            // Kind 3: starts an ActionCoroutine on the scope from arg1 and waits on it. If its
            // result is true, an ActionLambda with the current resolution details runs through
            // y_2.A on N5.n_2.a, and that same result is then returned. A false result is returned
            // at once, without reading the details.
            3 -> {
                val helper = captured as ResolutionHelper
                val scope = arg1 as I5.v_2
                val state = label
                val deferred: B_2
                if (state != 0) {
                    if (state != 1) {
                        // State 2 means the ActionLambda has already run, so only the saved
                        // deferred's result is read back.
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        deferred = arg0 as B_2
                        L1_2.H(result)
                        val completed = deferred.i()
                        return completed
                    }
                    deferred = arg0 as B_2
                    L1_2.H(result)
                } else {
                    L1_2.H(result)
                    val check = y_2.d(scope, ActionCoroutine(helper, null, 0))
                    deferred = check
                    // The scope is cleared from arg1 once used; only the deferred in arg0 is
                    // needed from here on.
                    arg1 = null
                    arg0 = deferred
                    label = 1
                    if (check.s(this) === suspended) {
                        return suspended
                    }
                }
                // The deferred's result is cast to Boolean, so a non-Boolean value throws
                // ClassCastException here.
                if (!(deferred.i() as Boolean)) {
                    return false
                }
                val details = helper.currentResolutionDetails()
                val applyDetails = ActionLambda(helper, details, null, 4)
                arg1 = null
                arg0 = deferred
                label = 2
                if (y_2.A(N5.n_2.a, applyDetails, this) === suspended) {
                    return suspended
                }
                suspended = deferred.i()
                return suspended
            }
            // Kind 4: wraps a kind-9 task for the app's windowInfoTracker into a flow and moves it
            // onto N5.n_2.a with F_2.l. It then collects that flow with a WindowLayoutCollector
            // built from the scope, the x5.a_2 in arg2 and the context. The application context
            // must be a PixelsApp or the cast throws.
            4 -> {
                val context: Context = arg1 as h.g_2
                val scope = arg0 as I5.v_2
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    L1_2.H(result)
                } else {
                    L1_2.H(result)
                    val applicationContext = context.applicationContext
                    val tracker = (applicationContext as PixelsApp).windowInfoTracker
                    // The kind-9 task receives the tracker in arg1 and this context in arg2, which
                    // body 9 casts to Activity, so the context given to kind 4 must be an
                    // Activity.
                    val trackerTask = ResolutionsFragment(tracker, context, null, 9)
                    val layoutFlow = L5.c_2(trackerTask, emptyContext, -2, suspendMode)
                    val mainFlow = F_2.l(layoutFlow, N5.n_2.a)
                    val collector = WindowLayoutCollector(scope, captured as x5.a_2, context, 0)
                    // arg0 is cleared before collecting, since the scope has already been handed
                    // to the collector.
                    arg0 = null
                    label = 1
                    if (mainFlow.t(collector, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Kind 5: B0.Q_2 combines the activity's lifecycle y, the STARTED state and the O_2
            // flow from arg0. The result is wrapped by L5.c_2 and collected by F_2.f with a
            // ResolutionsCollector built around the C_2 in arg2. Nothing is saved before
            // suspending, because the resumed branch only returns.
            5 -> {
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    L1_2.H(result)
                } else {
                    L1_2.H(result)
                    val eventFlow = arg0 as O_2
                    val lifecycle = (arg1 as ResolutionsListActivity).y
                    val lifecycleFlow = B0.Q_2(lifecycle, n0.q_2.STARTED, eventFlow, null, 3)
                    val flow = L5.c_2(lifecycleFlow, emptyContext, -2, suspendMode)
                    val collector = ResolutionsCollector(captured as C_2, null, 1)
                    label = 1
                    if (F_2.f(flow, collector, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Kind 6: feeds the values of the M5.e_2 in arg2 into a channel and emits them to the
            // collector in arg1. The flow's context y is combined with the scope by y_2.t, and the
            // overflow setting A is passed on. The producer is started ATOMIC with a U_2 block,
            // and F_2.h then drains it into the collector.
            6 -> {
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    L1_2.H(result)
                } else {
                    L1_2.H(result)
                    val scope = arg0 as I5.v_2
                    val collector = arg1 as L5.g_2
                    val channelFlow = captured as M5.e_2
                    val flowContext = channelFlow.y
                    val capacity = channelFlow.z
                    // A capacity of -3 is replaced by -2 before the channel is made; any other
                    // value, such as 64, is passed through unchanged.
                    val produceCapacity = if (capacity == -3) -2 else capacity
                    val overflow = channelFlow.A
                    val produceBlock = U_2(channelFlow, null, 9)
                    val channel = L3.b_2.a(produceCapacity, 4, overflow)
                    val producerContext = y_2.t(scope, flowContext)
                    val producer = K5.q_2(producerContext, channel)
                    producer.e0(I5.w_2.ATOMIC, producer, produceBlock)
                    label = 1
                    val emitted = F_2.h(collector, producer, true, this)
                    if ((if (emitted !== suspended) unit else emitted) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Kind 7: reads the data store's current state via y_2.A on c.o() with Z.n_2; a Z.d_2
            // state first emits its value b to the collector. X_2 throws IllegalStateException,
            // Z.O_2 rethrows its stored b, and M ends the body with no emission. Z.d_2 and any
            // other state go on to collect a chain of flows built from the store's updates.
            7 -> {
                val dataStore = captured as Z.C_2
                val state = label
                lateinit var currentState: W_2
                lateinit var collector: L5.g_2
                // The run block lets the state-2 resume skip straight to building the flow chain,
                // with currentState and collector restored from arg0 and arg1.
                run readState@{
                    val value: Any?
                    if (state != 0) {
                        if (state != 1) {
                            if (state != 2) {
                                if (state != 3) {
                                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                                }
                                // State 3 is reached after the flow chain has finished collecting,
                                // so the body only returns.
                                L1_2.H(result)
                                return unit
                            }
                            currentState = arg0 as Z.d_2
                            collector = arg1 as L5.g_2
                            L1_2.H(result)
                            return@readState
                        }
                        collector = arg1 as L5.g_2
                        L1_2.H(result)
                        value = result
                    } else {
                        L1_2.H(result)
                        collector = arg1 as L5.g_2
                        // arg1 already holds the collector; storing it again leaves the same saved
                        // state on both paths into the first suspension.
                        arg1 = collector
                        label = 1
                        value = y_2.A(dataStore.c.o(), Z.n_2(dataStore, null, 2), this)
                        if (value === suspended) {
                            return suspended
                        }
                    }
                    currentState = value as W_2
                    if (currentState is Z.d_2) {
                        val data = currentState as Z.d_2
                        val storedValue = data.b
                        arg1 = collector
                        arg0 = data
                        // label 2 is set before emitting, so a resume comes back through the
                        // state-2 branch and on into the flow chain.
                        label = 2
                        if (collector.c(storedValue, this) === suspended) {
                            return suspended
                        }
                    } else {
                        if (currentState is X_2) {
                            throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        }
                        if (currentState is Z.O_2) {
                            throw (currentState as Z.O_2).b
                        }
                        if (currentState is M) {
                            return unit
                        }
                    }
                }
                // The chain starts from a reader flow over the store's update holder h.z. It is
                // merged with an L5.M flow, transformed by an ActionLambda around the state just
                // read, and mapped by W0.k_2. L5.l_2 then attaches Z.o_2 as a completion action.
                val updatesFlow = dataStore.h.z as Q_2
                val readerBlock = Z.n_2(dataStore, null, 0)
                val readerFlow = A0.c_2(22, readerBlock, updatesFlow)
                val stageFlow = L5.M(2, null, 1)
                val mergedFlow = A0.c_2(24, readerFlow, stageFlow)
                val transform = ActionLambda(currentState, null, 10)
                val transformedFlow = A0.c_2(mergedFlow, transform)
                val mappedFlow = W0.k_2(26, transformedFlow)
                val completionAction = Z.o_2(dataStore, null)
                val resultFlow = L5.l_2(mappedFlow, completionAction)
                // Both slots are cleared, because nothing saved is read after the chain finishes.
                arg1 = null
                arg0 = null
                label = 3
                // A T_2 collector makes the body throw its stored y instead of collecting.
                if (collector is T_2) {
                    throw (collector as T_2).y
                }
                val emitted = resultFlow.t(collector, this)
                if ((if (emitted !== suspended) unit else emitted) !== suspended) {
                    return unit
                }
                unit = suspended
                return unit
            }
            // Kind 8: sends an N_2 message to the data store's actor and waits for the reply. The
            // message carries the block from arg2, a fresh deferred ack, the store's current state
            // from h.k() and the scope's o() value. A K5.j offer result throws its cause, or
            // J2.b_2 with a fixed message when the cause is null; a K5.k_2 result throws
            // IllegalStateException.
            8 -> {
                val dataStore = arg1 as Z.C_2
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    L1_2.H(result)
                    suspended = result
                } else {
                    L1_2.H(result)
                    val scope = arg0 as I5.v_2
                    val ack = y_2.a()
                    val currentState = dataStore.h.k()
                    val message = N_2((captured as p5.h_2) as x5.p_2, ack, currentState, scope.o())
                    val actor = dataStore.l
                    val offer = (actor.B as K5.e_2).k(message)
                    if (offer is K5.j) {
                        val cause = (offer as K5.j).a
                        throw cause ?: J2.b_2("Channel was closed normally")
                    }
                    if (offer is K5.k_2) {
                        throw IllegalStateException("Check failed.")
                    }
                    // y_2.s is called with the actor's scope and a U_2 block around the actor only
                    // when the counter read 0 before this increment; of two messages in a row,
                    // only the first triggers it unless the counter was lowered in between.
                    if (((actor.C as p1.f_2).z as AtomicInteger).getAndIncrement() == 0) {
                        y_2.s(actor.z as I5.v_2, null, U_2(actor, null, 24), 3)
                    }
                    label = 1
                    // The ack's value becomes the body's result, whether it is returned at once or
                    // arrives as result after a resume.
                    val awaited = ack.s(this)
                    if (awaited !== suspended) {
                        suspended = awaited
                    }
                }
                return suspended
            }
            // Kind 9: builds a j0.v_2 listener around the K5.r_2 producer from arg0 and registers
            // it, for the Activity in arg2, with the tracker's a1.a_2. It then passes the producer
            // and a Z0.j action built from the tracker and listener to R5.b_2.a, which may
            // suspend.
            9 -> {
                val tracker = arg1 as Z0.b_2
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    L1_2.H(result)
                } else {
                    L1_2.H(result)
                    val producer = arg0 as K5.r_2
                    val listener = j0.v_2(2, producer)
                    (tracker.c as a1.a_2).b(captured as Activity, o.a_2(1), listener)
                    val unregister = Z0.j(0, tracker, listener)
                    label = 1
                    if (R5.b_2.a(producer, unregister, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            // Kind 10: handles one Purchase for the BillingManager. A purchase flagged as tracked
            // goes to handleTrackedPurchase. One already acknowledged returns with nothing
            // published. Any other purchase is acknowledged through the billing client, and its
            // products are marked ACKNOWLEDGED when the result code a is 0. Outside the
            // acknowledged return and a missing token, the product list is then published with
            // purchaseEvents.o.
            10 -> {
                val tracked = captured as y5.l_2
                val manager = arg1 as BillingManager
                val purchaseEvents = manager.purchaseEvents
                val purchase = arg0 as Purchase
                val state = label
                val ackResult: Any?
                if (state == 0) {
                    L1_2.H(result)
                    val products = purchase.a()
                    val size = products.size
                    var position = 0
                    // The flag in tracked.y is set to true for each product found in
                    // trackedProductIds; an untracked product seen while the flag is true resets
                    // it to false and ends the loop.
                    while (position < size) {
                        val item = products[position]
                        position++
                        val product = item as String
                        if (manager.trackedProductIds.contains(product)) {
                            tracked.y = true
                            continue
                        }
                        if (tracked.y) {
                            StringDecoder.decode(-5122283657680187891L)
                            purchase.a().toString()
                            tracked.y = false
                            break
                        }
                    }
                    if (tracked.y) {
                        label = 1
                        if (BillingManager.handleTrackedPurchase(manager, purchase, this) === suspended) {
                            return suspended
                        }
                        val list = purchase.a()
                        StringDecoder.decode(-5122283979802735091L)
                        purchaseEvents.o(list)
                        return unit
                    }
                    // A purchase whose c has acknowledged set to true, or has no such key, since
                    // true is the default given, returns without publishing.
                    if (purchase.c.optBoolean("acknowledged", true)) {
                        return unit
                    }
                    val billingClient = manager.billingClient
                    val token = purchase.b()
                    // A null token throws IllegalArgumentException before any request is sent.
                    if (token == null) {
                        throw IllegalArgumentException("Purchase token must be set")
                    }
                    val params = M0.a_2()
                    params.y = token
                    StringDecoder.decode(-5122284052817179123L)
                    // label 2 is set before the request, so the billing result arrives in the
                    // state-2 branch; the b3.d_2 listener receives the deferred in z, and the body
                    // waits on that deferred.
                    label = 2
                    val deferred: h0_2 = y_2.a()
                    val listener = b3.d_2(14)
                    listener.z = deferred
                    billingClient.a(params, listener)
                    ackResult = deferred.s(this)
                    if (ackResult === suspended) {
                        return suspended
                    }
                } else {
                    // State 1 resumes after handleTrackedPurchase and only publishes the product
                    // list.
                    if (state == 1) {
                        L1_2.H(result)
                        val list = purchase.a()
                        StringDecoder.decode(-5122283979802735091L)
                        purchaseEvents.o(list)
                        return unit
                    }
                    if (state != 2) {
                        throw IllegalStateException(StringDecoder.decode(-5122284306220249587L))
                    }
                    L1_2.H(result)
                    ackResult = result
                }
                // Result code 0 passes each product to updateProductState with ACKNOWLEDGED, using
                // index from the top of n, still 0 here; any other code leaves product states as
                // they were, and the list is published either way.
                if ((ackResult as t1.e_2).a != 0) {
                    StringDecoder.decode(-5122284100061819379L)
                    purchase.a().toString()
                } else {
                    val acknowledged = purchase.a()
                    val size = acknowledged.size
                    while (index < size) {
                        val item = acknowledged[index]
                        index++
                        val product = item as String
                        manager.updateProductState(product, ProductState.ACKNOWLEDGED)
                    }
                }
                val products = purchase.a()
                StringDecoder.decode(-5122284233205805555L)
                purchaseEvents.o(products)
                return unit
            }
            else -> {
                // Fallback for kind 11 and any kind outside 0 to 10: passes the Uri in arg1 and
                // the InputEvent in arg2 to e on the a field of the u0.a_2 in arg0, returning unit
                // or suspended.
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    L1_2.H(result)
                } else {
                    L1_2.H(result)
                    val measurementManager = (arg0 as u0.a_2).a
                    val uri = arg1 as Uri
                    val event = captured as InputEvent
                    label = 1
                    if (measurementManager.e(uri, event, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
        }
    }

    /**
     * Builds a kind-8 task for the data store and the update block; k later puts the receiver
     * scope into arg0.
     */
    constructor(dataStore: Z.C_2, block: x5.p_2, completion: n5.c_2?) : super(2, completion) {
        kind = 8
        arg1 = dataStore
        arg2 = block as p5.h_2
    }

    /**
     * Five-argument form fills arg0, arg1 and arg2 in order; in k it is used by kinds 5, 10 and
     * the fallback.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: n5.c_2?, kind: Int) : super(2, completion) {
        this.kind = kind
        arg0 = first
        arg1 = second
        arg2 = third
    }

    /**
     * Four-argument form leaves arg0 null, for k to fill with the receiver or for the body to use
     * across suspensions.
     */
    constructor(first: Any?, second: Any?, completion: n5.c_2?, kind: Int) : super(2, completion) {
        this.kind = kind
        arg1 = first
        arg2 = second
    }

    /**
     * Three-argument form stores only arg2; in k, kinds 3 and 7 use it and then place the receiver
     * in arg1.
     */
    constructor(captured: Any?, completion: n5.c_2?, kind: Int) : super(2, completion) {
        this.kind = kind
        arg2 = captured
    }
}
