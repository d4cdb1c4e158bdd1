/*
 * Collects unrelated helpers. Some launch coroutines or run a block in a merged coroutine context.
 * Others format file sizes, numbers and relative times, read color lists and drawables from a
 * TypedArray, lowercase a leading letter, or sort failures by HTTP status. The static methods keep
 * no state, and several formatting helpers catch exceptions and fall back to a simple result. The
 * only instance state is kind, which getValue uses to pick one of six value sources.
 */
package app.measurement;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.util.TypedValue;
import android.view.View;

import app.error.HttpStatusException;
import app.util.DateFormats;

import com.google.android.gms.internal.measurement.a6_2;
import com.google.android.gms.internal.measurement.j5;
import com.google.android.gms.internal.measurement.y6_2;
import com.google.android.gms.internal.measurement.z6_2;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

// Utility class for common helper functions and tools.
public class FormatUtils implements ValueSupplier, J.y_2, O3.e {
    /**
     * Fixed at construction; getValue gives 0 to 4 their own cases and sends every other value to
     * the default case.
     */
    public final int kind;

    /**
     * Combines scope with an empty context, builds the coroutine type that matches start.isLazy(),
     * and passes block and the coroutine twice to start.invoke before returning the coroutine.
     */
    public static a7.t0_2 lazyStateFlowOf(a7.A_2 scope, S6.p_2 block) {
        J6.j_2 emptyContext = J6.j_2.q;
        a7.C_2 start = a7.C_2.DEFAULT;
        J6.i_2 context = a7.u_2.b(scope, emptyContext);
        a7.t0_2 coroutine = start.isLazy() ? new a7.n0_2(context, block) : new a7.t0_2(context, true);
        start.invoke(block, coroutine, coroutine);
        return coroutine;
    }

    public static final Object withContextSuspend(J6.i_2 context, S6.p_2 block, L6.c_2 continuation) {
        try {
            J6.i_2 oldContext = continuation.getContext();
            J6.i_2 newContext;
            // When folding context with v_2.r yields false, the new context is
            // oldContext.g(context); otherwise u_2.a builds it from both.
            if (!(Boolean) context.p(Boolean.FALSE, a7.v_2.r)) {
                newContext = oldContext.g(context);
            } else {
                newContext = a7.u_2.a(oldContext, context, false);
            }
            // If the new context holds an element under b_2.q whose b() is false, the exception
            // from E() is thrown before block runs.
            a7.e0_2 job = newContext.e(a7.e0_2.b_2.q);
            if (job != null && !job.b()) {
                throw job.E();
            }
            Object result;
            // When the context is unchanged, block starts at once through CoroutineLauncher in an
            // f7.w_2 wrapping the caller's continuation.
            if (newContext == oldContext) {
                f7.w_2 scopeCoroutine = new f7.w_2<>(continuation, newContext);
                result = CoroutineLauncher.startUndispatched(scopeCoroutine, scopeCoroutine, block);
            } else {
                J6.g_2.a_2 key = J6.g_2.a_2.q;
                // When T6.i_2.a returns false for the two contexts' elements under key q, block is
                // started through A7.b_2.j on a J_2; otherwise it runs through CoroutineLauncher
                // in a y0_2.
                if (!T6.i_2.a(newContext.e(key), oldContext.e(key))) {
                    a7.J_2 dispatched = new a7.J_2<>(continuation, newContext);
                    A7.b_2.j(block, dispatched, dispatched);
                    AtomicIntegerFieldUpdater decision;
                    // A state of 0 is swapped to 1 and the call returns COROUTINE_SUSPENDED. A
                    // state of 2 reads the result from O() through l0_2.a and rethrows field a of
                    // a p_2 result. Any other state throws "Already suspended". A failed
                    // compareAndSet reads the state again.
                    do {
                        decision = a7.J_2.u;
                        int state = decision.get(dispatched);
                        if (state != 0) {
                            if (state != 2) {
                                throw new IllegalStateException("Already suspended");
                            }
                            result = a7.l0_2.a(dispatched.O());
                            if (result instanceof a7.p_2) {
                                throw ((a7.p_2) result).a;
                            }
                            return result;
                        }
                    } while (!decision.compareAndSet(dispatched, 0, 1));
                    return K6.a_2.COROUTINE_SUSPENDED;
                }
                a7.y0_2 undispatched = new a7.y0_2<>(newContext, continuation);
                J6.i_2 coroutineContext = undispatched.s;
                // The value from f7.A_2.c is handed back to f7.A_2.a in the finally block, so that
                // step runs even when block throws.
                Object oldState = f7.A_2.c(coroutineContext, null);
                try {
                    result = CoroutineLauncher.startUndispatched(undispatched, undispatched, block);
                } finally {
                    f7.A_2.a(coroutineContext, oldState);
                }
            }
            return result;
        } catch (Throwable throwable) {
            // Any throwable, checked ones included, leaves without wrapping; sneakyThrow throws it
            // itself, so this throw never completes.
            throw sneakyThrow(throwable);
        }
    }

    public FormatUtils(int kind) {
        this.kind = kind;
    }

    @Override
    public void b(View view) {
    }

    @Override
    public void c() {
    }

    /**
     * Same steps as lazyStateFlowOf, for an f7.f_2 scope and the m0_2 or H_2 coroutine types.
     */
    public static a7.H_2 lazyStateFlow(f7.f_2 scope, S6.p_2 block) {
        J6.j_2 emptyContext = J6.j_2.q;
        a7.C_2 start = a7.C_2.DEFAULT;
        J6.i_2 context = a7.u_2.b(scope, emptyContext);
        a7.H_2 coroutine = start.isLazy() ? new a7.m0_2(context, block) : new a7.H_2(context, true);
        start.invoke(block, coroutine, coroutine);
        return coroutine;
    }

    /**
     * Converts with unit code 1 against the system display metrics rather than an activity's, and
     * the int cast drops any fraction.
     */
    public static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(1, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static String formatFileSize(long size) {
        String text;
        // Sizes of 1 or less, including 0 and negative values, give an empty string; a formatting
        // failure also gives one.
        if (size <= 1) {
            return "";
        }
        try {
            text = Formatter.formatFileSize(app.util.ResourceHelper.AppContextHolder.resources.context, size);
        } catch (Exception e) {
            e.printStackTrace();
            text = "";
        }
        return text;
    }

    public static String formatNumber(long number) {
        try {
            // Groups digits for the locale from LanguageHelper; on failure the plain digits come
            // back, so 1234567 becomes "1234567".
            return NumberFormat.getInstance(language.LanguageHelper.Instance.INSTANCE.getLocale()).format(number);
        } catch (Exception e) {
            e.printStackTrace();
            return "" + number;
        }
    }

    public static String formatRelativeTime(long time) {
        boolean sameYear;
        CharSequence relativeTimeSpanString;
        try {
            SimpleDateFormat dateFormat = DateFormats.dateFormat;
            // A failure while comparing years is treated as a different year, which selects the
            // call without the 65552 flag value.
            sameYear = TimeUtils.yearOf(System.currentTimeMillis()) == TimeUtils.yearOf(time);
        } catch (Exception e) {
            e.printStackTrace();
            sameYear = false;
        }
        if (sameYear) {
            relativeTimeSpanString = DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), 0L, 65552);
        } else {
            relativeTimeSpanString = DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), 0L);
        }
        return relativeTimeSpanString.toString();
    }

    /**
     * A Class is returned as is. A generic array resolves its component recursively and returns
     * that type's array class, so List<String>[] gives Object[] because the parameterized
     * component falls through to Object.class. Any other Type gives Object.class.
     */
    public static Class getRawType(Type type) {
        if (type instanceof Class) {
            return (Class) type;
        }
        if (type instanceof GenericArrayType) {
            Class rawType = getRawType(((GenericArrayType) type).getGenericComponentType());
            if (rawType != null) {
                return Array.newInstance((Class<?>) rawType, 0).getClass();
            }
            return null;
        }
        return Object.class;
    }

    /**
     * The context lookup by resource id comes first; the TypedArray's own value is used when the
     * attribute is absent, its id is 0 or the context returns null.
     */
    public static ColorStateList getColorStateList(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                Object threadLocal = h.a_2.a;
                ColorStateList colorStateList = context.getColorStateList(resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    /**
     * Same order as getColorStateList: h.a_2.a with the resource id first, then the TypedArray's
     * own drawable.
     */
    public static Drawable getDrawable(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable drawable = h.a_2.a(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return typedArray.getDrawable(index);
    }

    public static String decapitalize(String text) {
        if (text.length() > 0) {
            char[] charArray = text.toCharArray();
            char first = charArray[0];
            // The first letter is lowercased unless the first two letters are both uppercase:
            // "Name" gives "name", "URL" stays "URL" and "A" gives "a"; an empty string returns
            // unchanged.
            if (charArray.length < 2 || !Character.isUpperCase(first) || !Character.isUpperCase(charArray[1])) {
                charArray[0] = Character.toLowerCase(first);
            }
            return new String(charArray);
        }
        return text;
    }

    /**
     * Returns true only when the owner's activity exists and is destroyed, so a null activity
     * counts as alive; dispose failures are printed and swallowed, and true is still returned.
     */
    public static boolean disposeIfDestroyed(q6.b_2 disposable, app.callback.SizeLoadCallback owner) {
        Activity activity = owner.getActivity();
        if (activity != null && activity.isDestroyed()) {
            if (disposable != null) {
                try {
                    disposable.dispose();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Codes 401, 301 and 302 count for both exception types; any other type or code gives false.
     */
    public static boolean isAuthError(Throwable throwable) {
        if (throwable instanceof retrofit2.HttpException) {
            int code = ((retrofit2.HttpException) throwable).code();
            if (code == 401 || code == 302 || code == 301) {
                return true;
            }
        }
        if (throwable instanceof HttpStatusException) {
            int code = ((HttpStatusException) throwable).statusCode;
            if (code == 401 || code == 302 || code == 301) {
                return true;
            }
        }
        return false;
    }

    public static boolean isJsonError(Throwable throwable) {
        return (throwable instanceof MalformedJsonException) || (throwable instanceof JsonSyntaxException) || isAuthError(throwable);
    }

    public static boolean isRateLimited(Throwable throwable) {
        if (throwable instanceof retrofit2.HttpException) {
            return ((retrofit2.HttpException) throwable).code() == 429;
        }
        return (throwable instanceof HttpStatusException) && ((HttpStatusException) throwable).statusCode == 429;
    }

    /**
     * The six cases read from different sources; case 2 narrows the result of zzU() to int.
     */
    @Override
    public Object getValue() {
        // Each case touches the flag list before reading its value.
        switch (this.kind) {
            case 0: {
                List flags = Flags.all;
                return ((z6_2) y6_2.r.q.q).zzb();
            }
            case 1: {
                List flags = Flags.all;
                return a6_2.r.get().zzi();
            }
            case 2: {
                List flags = Flags.all;
                return (int) j5.r.get().zzU();
            }
            case 3: {
                List flags = Flags.all;
                return j5.r.get().k();
            }
            case 4: {
                List flags = Flags.all;
                return j5.r.get().f();
            }
            default: {
                List flags = Flags.all;
                return j5.r.get().q();
            }
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the throwable is rethrown as is with no
        // checked-exception declaration.
        throw (T) throwable;
    }
}
