/*
 * Packs many unrelated roles into one class: the int `kind` tag and the two untyped slots `first`
 * and `second` hold different objects depending on which constructor or factory built the
 * instance. Each method casts the slots to the types its role needs, so calling it on an instance
 * built for another role throws ClassCastException. The roles include a cross-process file lock, a
 * chained symbol scope, an HTTP download, a binder messenger, an analytics config builder, a
 * session timer, a marker file and several task callbacks. Stateful pairs must be called in order:
 * acquireCrossProcessLock then releaseCrossProcessLock, and openStream then closeConnection.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class CrossProcessLockHolder implements DataEncoder, TaskCallbacks.Listener, ValueProvider, TaskContinuation, CompletionCallback, ResultCallback {
    /**
     * Role tag set by each constructor; then() switches on it and the int constructor chooses slot
     * contents from it.
     */
    public int kind;
    /**
     * First role-specific slot, for example the lock's FileChannel, a scope's parent, the HTTP
     * connection or a TextView.
     */
    public Object first;
    /**
     * Second role-specific slot, for example the FileLock, a scope's symbol map, the open
     * InputStream or a tracker.
     */
    public Object second;

    public CrossProcessLockHolder(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Opens or creates "generatefid.lock" in the app files directory and blocks in lock() until it
     * holds an exclusive lock that other processes also respect. It returns a kind-13 holder with
     * the channel in first and the lock in second, or null if any step fails. The caller must
     * later call releaseCrossProcessLock on the result.
     */
    public static CrossProcessLockHolder acquireCrossProcessLock(Context context) {
        FileChannel fileChannel = null;
        FileLock fileLock = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            fileChannel = new RandomAccessFile(file, "rw").getChannel();
            // Besides blocking, lock() throws OverlappingFileLockException if this JVM already
            // holds an overlapping lock on the file, so a nested acquire in one process ends in
            // the null path.
            fileLock = fileChannel.lock();
            return new CrossProcessLockHolder(13, fileChannel, fileLock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            // Undoes only the steps that succeeded, lock first and then channel; their own
            // failures are swallowed so the method still returns null.
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException e2) {
                }
            }
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException e3) {
                }
            }
            return null;
        }
    }

    /**
     * Releases the lock before closing its channel; an IOException is only logged and is not
     * passed to the caller.
     */
    public final void releaseCrossProcessLock() {
        try {
            ((FileLock) this.second).release();
            ((FileChannel) this.first).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        // Completes the shared result: with the exception when one is given, otherwise with the
        // stored cache key as the value.
        SettableResult result = (SettableResult) this.first;
        CacheEntryKey cacheEntryKey = (CacheEntryKey) this.second;
        DirectExecutor executor = ExecutorHolder.DIRECT;
        if (exception != null) {
            result.setException(exception);
        } else {
            result.set(cacheEntryKey);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        ((FirebaseInstanceId) this.first).onInstanceIdResult((InstanceIdRequest) this.second, (InstanceIdResponse) obj);
    }

    @Override
    public final Object compute() {
        return ((TaskRunner) this.first).store.process((WorkRequest) this.second);
    }

    @Override
    public final boolean encode(Object obj, File file, EncodeOptions options) {
        // Unwraps the resource's BitmapDrawable to its Bitmap, pairs it with the recycler in
        // first, and hands that to the encoder in second.
        return ((DataEncoder) this.second).encode(new BitmapHolder(((BitmapDrawable) ((ResourceHolder) obj).get()).getBitmap(), (BitmapRecycler) this.first), file, options);
    }

    @Override
    public final CodingStrategy decode(EncodeOptions options) {
        return ((DataEncoder) this.second).decode(options);
    }

    /**
     * Kind 0; the getClass() call makes a null TextView fail here, not later, and second stays
     * null so getTextClassifier falls back to the system service.
     */
    public CrossProcessLockHolder(TextView textView) {
        this.kind = 0;
        textView.getClass();
        this.first = textView;
    }

    /**
     * Kind 9; first starts null and holds the DelayedRunnable that cancelPending removes.
     */
    public CrossProcessLockHolder(SessionTracker tracker) {
        this.kind = 9;
        this.second = tracker;
    }

    /**
     * Kind 6; the new AnalyticsConfig in second is filled in by the set*Config methods below.
     */
    public CrossProcessLockHolder(AnalyticsRuntime analyticsContext) {
        this.kind = 6;
        this.first = analyticsContext;
        this.second = new AnalyticsConfig();
    }

    /**
     * Unknown keys leave the config unchanged and are reported as warnings through the runtime's
     * monitor, after checkInitialized.
     */
    public final void setStringConfig(String str, String str2) {
        if ("ga_appName".equals(str)) {
            ((AnalyticsConfig) this.second).appName = str2;
        } else if ("ga_appVersion".equals(str)) {
            ((AnalyticsConfig) this.second).appVersion = str2;
        } else if ("ga_logLevel".equals(str)) {
            ((AnalyticsConfig) this.second).logLevel = str2;
        } else {
            AnalyticsMonitor logger = ((AnalyticsRuntime) this.first).monitor;
            AnalyticsRuntime.checkInitialized(logger);
            logger.warn("String xml configuration name not recognized", str);
        }
    }

    public final void setBoolConfig(String str, boolean z) {
        if ("ga_dryRun".equals(str)) {
            ((AnalyticsConfig) this.second).dryRun = z ? 1 : 0;
            return;
        }
        AnalyticsMonitor logger = ((AnalyticsRuntime) this.first).monitor;
        AnalyticsRuntime.checkInitialized(logger);
        logger.warn("Bool xml configuration name not recognized", str);
    }

    /**
     * Unlike the other setters, the value comes before the key here.
     */
    public final void setIntConfig(int i, String str) {
        if ("ga_dispatchPeriod".equals(str)) {
            ((AnalyticsConfig) this.second).dispatchPeriod = i;
            return;
        }
        AnalyticsMonitor logger = ((AnalyticsRuntime) this.first).monitor;
        AnalyticsRuntime.checkInitialized(logger);
        logger.warn("Int xml configuration name not recognized", str);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The declared RuntimeException return type lets callers write `throw sneakyThrow(...)`,
        // which satisfies the compiler although this line always throws.
        throw (T) throwable;
    }

    /**
     * Kind 7 is an empty root scope whose map is created by putSymbol. Kind 8 leaves both slots
     * null. Every other kind gets two fresh HashMaps.
     */
    public CrossProcessLockHolder(int i) {
        this.kind = i;
        switch (i) {
            case 7:
                this.first = null;
                this.second = null;
                return;
            case 8:
                this.second = null;
                return;
            default:
                this.first = new HashMap();
                this.second = new HashMap();
                return;
        }
    }

    /**
     * Kind 5: the value goes in first and its spec in second.
     */
    public CrossProcessLockHolder(ValueSpec spec, Object value) {
        this.kind = 5;
        this.second = spec;
        this.first = value;
    }

    /**
     * The first argument becomes the value and the second goes into the spec; for example,
     * ofInt(3, 7) stores 3 in first and wraps 7 in an ObjectValueSpec.
     */
    public static CrossProcessLockHolder ofInt(int i, int i2) {
        return new CrossProcessLockHolder(new ObjectValueSpec(Integer.valueOf(i2)), Integer.valueOf(i));
    }

    public static CrossProcessLockHolder ofString(String str, String str2) {
        return new CrossProcessLockHolder(new ObjectValueSpec(str2), str);
    }

    public static CrossProcessLockHolder ofLong(long j, long j2) {
        return new CrossProcessLockHolder(new PrimitiveValueSpec(Long.valueOf(j2)), Long.valueOf(j));
    }

    public static CrossProcessLockHolder ofBoolean(boolean z, boolean z2) {
        return new CrossProcessLockHolder(new PrimitiveValueSpec(Boolean.valueOf(z2)), Boolean.valueOf(z));
    }

    /**
     * Binds the name in this scope only, creating the map on first use, so an outer binding of the
     * same name is shadowed, not changed.
     */
    public final void putSymbol(String str, SymbolValue value) {
        if (((Map) this.second) == null) {
            this.second = new HashMap();
        }
        ((Map) this.second).put(str, value);
    }

    // Symbol lookups walk outwards through the enclosing scopes held in "first".
    public final void updateSymbol(String str, SymbolValue value) {
        // Overwrites the binding in the nearest scope that already has the name and never adds a
        // new one. It throws IllegalStateException once the root, whose first is null, is passed
        // without a match.
        CrossProcessLockHolder scope = this;
        while (scope.second == null || !((Map) scope.second).containsKey(str)) {
            if (scope.first != null) {
                scope = (CrossProcessLockHolder) scope.first;
            } else {
                throw new IllegalStateException(new StringBuilder(String.valueOf(str).length() + 39).append("Trying to modify a non existent symbol: ").append(str).toString());
            }
        }
        ((Map) scope.second).put(str, value);
    }

    /**
     * Runs the same outward walk as updateSymbol, but returns false at the root instead of
     * throwing.
     */
    public final boolean containsSymbol(String str) {
        CrossProcessLockHolder scope = this;
        while (scope.second == null || !((Map) scope.second).containsKey(str)) {
            if (scope.first != null) {
                scope = (CrossProcessLockHolder) scope.first;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the nearest binding; because the walk uses containsKey, a name bound to null returns
     * null and does not throw.
     */
    public final SymbolValue getSymbol(String str) {
        CrossProcessLockHolder scope = this;
        while (scope.second == null || !((Map) scope.second).containsKey(str)) {
            if (scope.first != null) {
                scope = (CrossProcessLockHolder) scope.first;
            } else {
                throw new IllegalStateException(new StringBuilder(String.valueOf(str).length() + 35).append("Trying to get a non existent symbol: ").append(str).toString());
            }
        }
        return (SymbolValue) ((Map) scope.second).get(str);
    }

    /**
     * Kind-7 child scope whose lookups fall through to parent; its own map is created lazily by
     * putSymbol.
     */
    public CrossProcessLockHolder(CrossProcessLockHolder parent) {
        this.kind = 7;
        this.second = null;
        this.first = parent;
    }

    /**
     * Opens the URL with 20-second connect and read timeouts. The connection is stored in first
     * before the status check, so closeConnection can still disconnect after a bad status. A
     * status other than 200 throws with "Bad response: <code>": 404 as FileNotFoundException, 503
     * as zznl, anything else as IOException. On 200 the stream is kept in second and returned. All
     * exceptions are rethrown through sneakyThrow, so none is declared.
     */
    public final InputStream openStream(String str) {
        HttpURLConnection httpURLConnection = null;
        try {
            HttpURLConnection httpURLConnection2 = (HttpURLConnection) new URL(str).openConnection();
            try {
                httpURLConnection2.setReadTimeout(20000);
                httpURLConnection2.setConnectTimeout(20000);
                httpURLConnection = httpURLConnection2;
                this.first = httpURLConnection2;
                int responseCode = httpURLConnection2.getResponseCode();
                if (responseCode != 200) {
                    String sb = new StringBuilder(25).append("Bad response: ").append(responseCode).toString();
                    if (responseCode != 404) {
                        if (responseCode != 503) {
                            throw new IOException(sb);
                        }
                        throw new zznl(sb);
                    }
                    throw new FileNotFoundException(sb);
                }
                InputStream inputStream = httpURLConnection.getInputStream();
                this.second = inputStream;
                return inputStream;
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        } catch (Throwable th2) {
            throw sneakyThrow(th2);
        }
    }

    /**
     * Closes the stored stream if there is one, logging a failure without rethrowing, then
     * disconnects; after a failed openStream, second is null and only the disconnect runs.
     */
    public final void closeConnection() {
        HttpURLConnection httpURLConnection = (HttpURLConnection) this.first;
        try {
            if (this.second != null) {
                ((InputStream) this.second).close();
            }
        } catch (IOException e) {
            String message = e.getMessage();
            Logging.warn(new StringBuilder(String.valueOf(message).length() + 63).append("HttpUrlConnectionNetworkClient: Error when closing http input stream: ").append(message).toString(), e);
        }
        if (httpURLConnection != null) {
            httpURLConnection.disconnect();
        }
    }

    /**
     * Kind 4: wraps the binder as a platform Messenger in first or as a CompatMessenger in second
     * and leaves the other null. Any other descriptor is logged and ends in a RemoteException,
     * rethrown unchecked, as is a RemoteException from getInterfaceDescriptor itself.
     */
    public CrossProcessLockHolder(IBinder iBinder) {
        try {
            this.kind = 4;
            String interfaceDescriptor = iBinder.getInterfaceDescriptor();
            if ("android.os.IMessenger".equals(interfaceDescriptor)) {
                this.first = new Messenger(iBinder);
                this.second = null;
            } else if ("com.google.android.gms.iid.IMessengerCompat".equals(interfaceDescriptor)) {
                this.second = new CompatMessenger(iBinder);
                this.first = null;
            } else {
                String valueOf = String.valueOf(interfaceDescriptor);
                Log.w("MessengerIpcClient", valueOf.length() != 0 ? "Invalid interface descriptor: ".concat(valueOf) : new String("Invalid interface descriptor: "));
                throw new RemoteException();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Must run on the tracker's worker thread. It removes the pending runnable from the handler if
     * one is set, and clears the stored pending flag when the session flag is enabled; first
     * itself is left unchanged.
     */
    public final void cancelPending() {
        ((SessionTracker) this.second).checkOnWorkerThread();
        Runnable runnable = (DelayedRunnable) this.first;
        if (runnable != null) {
            ((SessionTracker) this.second).handler.removeCallbacks(runnable);
        }
        if (((ServiceCore) ((SessionTracker) this.second).owner).config.isEnabled(null, FeatureFlags.SESSION_FLAG)) {
            StoredPreferences preferences = ((ServiceCore) ((SessionTracker) this.second).owner).preferences;
            ServiceCore.ensureInitialized(preferences);
            preferences.pendingFlag.set(false);
        }
    }

    /**
     * The file name is in first and the directory comes from the store in second; createNewFile's
     * false result for an existing file is ignored, so repeated calls are harmless, and an
     * IOException is only logged.
     */
    public final void createMarkerFile() {
        try {
            markerFile().createNewFile();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + ((String) this.first), e);
        }
    }

    public final File markerFile() {
        return new File(((MarkerFileStore) this.second).getDirectory(), (String) this.first);
    }

    /**
     * Prefers the classifier stored in second. Otherwise it asks the TextView's context for
     * TextClassificationManager, returning TextClassifier.NO_OP if that is unavailable; the
     * looked-up classifier is not stored.
     */
    public final TextClassifier getTextClassifier() {
        if (((TextClassifier) this.second) == null) {
            TextClassificationManager systemService = ((TextView) this.first).getContext().getSystemService(TextClassificationManager.class);
            if (systemService != null) {
                return systemService.getTextClassifier();
            }
            return TextClassifier.NO_OP;
        }
        return (TextClassifier) this.second;
    }

    @Override
    public final Object then(PendingTask task) {
        // Kind 15 handles a broadcast result and every other kind treats the slots as a messaging
        // instance and an executor for deleteToken.
        switch (this.kind) {
            case 15: {
                Context context = (Context) this.first;
                Intent intent = (Intent) this.second;
                Object lock = BroadcastProcessor.LOCK;
                // Short-circuit means the result is only read on Android O or later. Only a result
                // of 402 there triggers binding to the service, whose continuation runs on the
                // completing thread via Runnable::run and maps to the fallback result; otherwise
                // the task is returned unchanged.
                return !ApiLevels.isAtLeastO() || ((Integer) task.getResult()).intValue() != 402 ? task : BroadcastProcessor.bindToService(context, intent).continueWith(Runnable::run, TaskContinuations.FALLBACK_RESULT);
            }
            default:
                return ((FirebaseMessaging) this.first).deleteToken((ExecutorService) this.second, task);
        }
    }

    @Override
    public final void onTaskCompleted(PendingTask task) {
        ((MessagingIntentService) this.first).onStartCommandTaskCompleted((Intent) this.second, task);
    }
}
