/*
 * Wraps an int tag and a single Object value so that one class can serve as many unrelated
 * callbacks: stream reading and skipping, copying a stream to a file, menu presenter events,
 * billing setup, pointer-event conversion, loader and value factories, and float specs. Each
 * constructor fixes the tag and builds or receives the value. Each method then casts value to the
 * type it needs. Only the methods that match the constructor used are meaningful on a given
 * instance. createDecoder, createValue and get branch on the tag, and the int-only constructor
 * uses it to choose the initial value.
 */
package app.util;

import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.compose.ui.platform.AndroidComposeView;

import actionbar.ToolbarActionListener;

import animation.FloatSpec;
import animation.FloatSpecs;
import animation.SpringFloatSpec;

import app.billing.BillingManager;
import app.billing.ProductDetailsCallback;
import app.notifications.NotificationHelper;
import app.packageinfo.Callback;
import app.prefs.AppSettings;
import app.ui3.AdInitializer;

import billingclient.ClientConnection;
import billingclient.ResponseResult;
import billingclient.Results;
import billingclient.SetupListener;

import checks.StateGuard;

import collection.LongMap;
import collection.LongMaps;

import collections.CollectionUtils;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.BD;
import com.google.android.gms.internal.ads.Gm;
import com.google.android.gms.internal.ads.Wf;
import com.google.android.gms.internal.ads.ei;
import com.google.android.gms.internal.ads.nq;
import com.google.android.gms.internal.ads.qD;
import app.binding.DashboardBinding;
import com.google.android.material.sidesheet.SideSheetBehavior;

import concurrency.TaskQueue;

import connection.PooledConnections;

import decay.DecaySpec;
import decay.FlingCurve;

import encode.DataEncoder;
import encode.EncodeOptions;

import factory.ValueFactory;

import functions.Action;

import holders.Holder;

import host.ActivityHost;

import imageheader.ByteReader;
import imageheader.EndOfStreamException;

import inject.ProviderSet;

import input.PointerChange;
import input.PointerData;
import input.PositionCalculator;
import input.PreviousPointerData;

import inputcontent.CompatContentInfo;
import inputcontent.PlatformContentInfo;

import kotlin.jvm.internal.Intrinsics;

import io.valmevel.dmme.activities.RootActivity;

import loader.Loader;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.SizedCache;
import loader.TaggedLoader;
import loader.TaggedProvider;

import loaders.WrappedLoader;

import logging.LogEvents;

import lookup.BinarySearch;

import menu.MenuCallback;
import menu.MenuModel;
import menu.MenuPresenterCallback;
import menu.SubMenuModel;

import observers.StateObserver;

import providers.ValueProvider;

import registry.Registry;

import runtime.EventStore;
import runtime.RegistryService;
import runtime.ServiceBundle;
import runtime.WorkScheduler;

import settings.SettingsBinding;

import state.Policies;
import state.StateFactory;

import support.Failures;

import tasks.TaggedTask;

import text.TextViewHelper;

import unit.ScreenDensity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * No method checks the tag before casting value, so calling a method meant for a different kind of
 * value ends in a ClassCastException.
 */
public class TaggedWrapper
        implements MenuPresenterCallback,
                MenuCallback,
                Listener,
                ValueFactory,
                SetupListener,
                StateObserver,
                LoaderFactory,
                DataEncoder,
                Callback,
                ByteReader,
                FloatSpecs {
    /**
     * Set once by each constructor and never changed; createDecoder, createValue and get read it
     * to choose a branch.
     */
    public final int tag;
    /**
     * Mutable payload whose runtime type has to match the method being called, since every use
     * casts it directly.
     */
    public Object value;

    public TaggedWrapper(int tag, Object value) {
        this.tag = tag;
        this.value = value;
    }

    @Override
    public long skipBytes(long n) throws IOException {
        // A negative request returns 0 without touching the stream.
        if (n < 0) {
            return 0;
        }
        long remaining = n;
        // skip may return 0 before the end of the stream, so a single-byte read tells a stall
        // apart from the end. For example, with n=10, skip returns 4 and then 0; the read gets a
        // byte, remaining becomes 5, and the loop tries skip again.
        while (remaining > 0) {
            long skipped = ((InputStream) value).skip(remaining);
            if (skipped > 0) {
                remaining -= skipped;
                continue;
            }

            // Nothing was skipped, read the next byte to see whether data is left.
            if (((InputStream) value).read() == -1) {
                break; // End of file
            }
            // The byte consumed by the probing read counts as one skipped byte.
            remaining--;
        }

        // Return actual skipped bytes count (might differ from the requested value.)
        return n - remaining;
    }

    @Override
    public int readFully(int length, byte[] buffer) throws IOException {
        // numBytesRead keeps the last read result, so the check after the loop can tell whether
        // the loop stopped at end of stream.
        int count = 0;
        int numBytesRead = 0;
        while (count < length) {
            numBytesRead = ((InputStream) value).read(buffer, count, length - count);
            if (numBytesRead == -1) {
                break;
            }
            count += numBytesRead;
        }

        // Throws only when end of stream came before any byte was read. A partial read returns the
        // short count: with length 8 and only 5 bytes left, the result is 5. With length 0 the
        // loop never runs, numBytesRead stays 0, and the result is 0.
        if (count == 0 && numBytesRead == -1) {
            throw new EndOfStreamException();
        }
        return count;
    }

    @Override
    public void teardown() {}

    @Override
    public boolean onOpenSubMenu(MenuModel menu) {
        MenuBarPresenter presenter = ((MenuBarPresenter) value);
        // The presenter's own menu is not forwarded and reports false. Any other submenu goes to
        // presenter.callback, and the result is false when no callback is set.
        if (menu == presenter.menu) {
            return false;
        }

        MenuPresenterCallback callback = presenter.callback;
        if (callback != null) {
            return callback.onOpenSubMenu(menu);
        }
        return false;
    }

    @Override
    public void onDetached(int index) {}

    @Override
    public void onCloseMenu(MenuModel menu, boolean closeAll) {
        // For a submenu, the root of its parent menu is closed with false first, then the original
        // menu and closeAll flag are forwarded.
        if (menu instanceof SubMenuModel) ((SubMenuModel) menu).parentMenu.getRootMenu().close(false);
        MenuPresenterCallback callback = ((MenuBarPresenter) value).callback;
        if (callback != null) {
            callback.onCloseMenu(menu, closeAll);
        }
    }

    @Override
    public void onIdle(int index) {}

    @Override
    public boolean encodeToFile(Object data, File file, EncodeOptions options) {
        InputStream inputStream = (InputStream) data;
        boolean success = false;
        // The buffer comes from value's d with 65536 and byte[].class. It is handed back through h
        // in the finally block, so that happens on success and on failure alike.
        Gm arrayPool = (Gm) value;
        byte[] array =
                (byte[]) arrayPool.d(65536, byte[].class);
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            // Copies until read returns -1. The input stream is not closed here, only the file
            // stream.
            while (true) {
                int read = inputStream.read(array);
                if (read == -1) {
                    break;
                }
                outputStream.write(array, 0, read);
            }
            outputStream.close();
            // success turns true only after close returns, so an IOException from a write or from
            // that close yields false instead of propagating.
            success = true;
        } catch (IOException e) {
            // Level 3 is Log.DEBUG, so the message is written only when that level is enabled for
            // the tag.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            arrayPool.h(array);
        }

        return success;
    }

    @Override
    public short readByte() throws IOException {
        // Returns 0 to 255 widened to short. End of stream throws instead of returning -1, so
        // callers never get -1 as a byte.
        int read = ((InputStream) value).read();
        if (read != -1) {
            return (short) read;
        }
        throw new EndOfStreamException();
    }

    @Override
    public int readUnsignedShort() throws IOException {
        // Java evaluates the left operand first, so the first byte becomes the high half. Bytes
        // 0x12 then 0x34 give 0x1234, which is 4660.
        return (readByte() << 8) | readByte();
    }

    @Override
    public void onBillingSetupFinished(ResponseResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Only response code 0 does anything. For any other code, no product query runs, connected
        // stays as it was, and pending tasks stay queued.
        if (billingResult.responseCode == 0) {
            ((BillingManager) value).refreshPurchases(new TaggedTask(7, (BillingManager) value), null, null);

            // Queries details for every id in BillingManager.productIds as the inapp type. Each
            // failure branch logs an event built from its reason code, 8 and the result, then
            // passes that result to the callback with a null list.
            BillingManager queryManager = (BillingManager) value;
            ArrayList list = new ArrayList<>();
            list.addAll((Collection) CollectionUtils.toList(BillingManager.productIds));
            ArrayList productIds = new ArrayList<>(list);
            ProductDetailsCallback callback = new ProductDetailsCallback(queryManager);
            ClientConnection client = queryManager.billingClient;
            ResponseResult result;
            NotificationHelper logger;
            int reason;
            // A client that is not ready reports DISCONNECTED with reason 2 and does not attempt
            // the query.
            if (!client.isReady()) {
                logger = client.logger;
                result = Results.DISCONNECTED;
                reason = 2;
                logger.log(LogEvents.create(reason, 8, result));
                callback.onResult(result, null);
            } else if (TextUtils.isEmpty("inapp")) {
                com.google.android.gms.internal.play_billing.n_2.e("BillingClient",
                        "Please fix the input params. SKU type can't be empty.");
                logger = client.logger;
                result = Results.EMPTY_TYPE;
                reason = 49;
                logger.log(LogEvents.create(reason, 8, result));
                callback.onResult(result, null);
            } else if (client.submit(new Wf(client, "inapp", productIds, callback, 1), 30000L, new BD(client, 15, callback), client.getHandler()) == null) {
                result = client.getConnectionError();
                logger = client.logger;
                reason = 25;
                logger.log(LogEvents.create(reason, 8, result));
                callback.onResult(result, null);
            }

            // Ad setup runs only while a host is attached. An unset binding on the activity throws
            // the uninitialized-property exception instead of continuing.
            BillingManager adManager = (BillingManager) value;
            ActivityHost host = adManager.host;
            if (host != null) {
                DashboardBinding binding = ((RootActivity) host.activity).binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                AdView ad = (AdView) binding.adView;
                Intrinsics.checkNotNullExpressionValue(ad, "ad");
                androidx.fragment.app.A_2 owner = (androidx.fragment.app.A_2) host.owner;
                new AdInitializer(owner, ad, adManager);
            }

            // connected is set and the queue is drained while holding the pendingTasks lock. Each
            // queued Action runs once on the calling thread, and the list is emptied afterwards.
            synchronized (((BillingManager) value).pendingTasks) {
                ((BillingManager) value).connected = true;
                Iterator iterator =
                        ((BillingManager) value).pendingTasks.iterator();
                while (iterator.hasNext()) {
                    ((Action) iterator.next()).invoke();
                }
                ((BillingManager) value).pendingTasks.clear();
            }
        }
    }

    @Override
    public boolean dispatchMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        boolean isDispatchWeak;
        MenuItemClickListener clickListener = ((ActionMenuView) value).O;
        // Without a click listener on the view's O, selection is not handled and false is
        // returned.
        if (clickListener != null) {
            ToolbarItemClickListener toolbarListener = (ToolbarItemClickListener) clickListener;
            Iterator it = toolbarListener.toolbar.U.b.iterator();
            // A non-empty iterator here ends the call through Failures.fail, so only the empty
            // case reaches the selected-listener check.
            if (it.hasNext()) {
                Failures.fail(it.next());
                throw null;
            }

            ToolbarItemSelectedListener selectedListener = toolbarListener.toolbar.W;
            // True only when a selected listener exists and its window callback's
            // onMenuItemSelected, given feature id 0, returns true.
            if ((selectedListener != null
                    ? ((ToolbarActionListener) selectedListener)
                            .actionBar
                            .windowCallback
                            .onMenuItemSelected(0, menuItem)
                    : false)) {
                isDispatchWeak = true;
            } else {
                isDispatchWeak = false;
            }
            return isDispatchWeak;
        }
        return false;
    }

    @Override
    public void onSubMenuClosed(MenuModel menu) {
        // Close events are forwarded only when the view's J callback is set; otherwise they are
        // dropped.
        MenuCallback callback = ((ActionMenuView) value).J;
        if (callback != null) {
            callback.onSubMenuClosed(menu);
        }
    }

    @Override
    public void refreshData() {
        ((BillingManager) value).scheduleTask();
    }

    @Override
    public void persistHardFilterPreference(Object obj) {
        // The Boolean cast and unboxing sit outside the try block, so null or a non-Boolean
        // argument still throws. Failures while storing are swallowed and give no signal to the
        // caller.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        try {
            AppSettings appSettings = ((AppSettings) ((Holder) value).target);
            appSettings.store.putBoolean("can_use_hard_filter_query_contacts", booleanValue);
            // Marking the cache updated after the write keeps it in step with the stored flag.
            appSettings.cache.updated = true;
        } catch (Exception ignored) {
        }
    }

    public TaggedWrapper(int tag) {
        this.tag = tag;
        // Tag 14 leaves value null, and any tag not listed gets an empty LongMap. That map is the
        // form convertPointerEvents expects.
        switch (tag) {
            case 14:
                break;
            case 16:
                this.value = StateFactory.create(null, Policies.DEFAULT);
                break;
            case 17:
                this.value = new TaggedProvider(7);
                break;
            case 18:
                this.value = new SizedCache(500L, 0);
                break;
            case 20:
                // Nests a tag-18 wrapper, so value is a TaggedWrapper that holds a 500 SizedCache.
                // createDecoder's default branch then wraps it in a WrappedLoader.
                this.value = new TaggedWrapper(18);
                break;
            case 21:
                // The true flag gives access order, so iteration runs from the least to the most
                // recently accessed entry.
                this.value = new LinkedHashMap(0, 0.75f, true);
                break;
            case 25:
                TimeUnit timeUnit = TimeUnit.MINUTES;
                Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
                // The pool is built on the shared TaskQueue with minutes as its time unit.
                this.value = new PooledConnections(TaskQueue.SHARED, timeUnit);
                break;
            default:
                this.value = new LongMap(null);
                break;
        }
    }

    @Override
    public void onFinished() {
        // The guard runs before value is touched, and p is incremented before k is called, so k
        // sees the new count.
        StateGuard.verify();
        ((nq) value).p++;
        ((nq) value).k();
    }

    public TaggedWrapper(TextView textView) {
        this.tag = 23;
        // Tag 23 marks text-view wrappers. The view is passed to d_2.j with its not-null message
        // before the helper is built.
        com.bumptech.glide.d_2.j(textView, "textView cannot be null");
        this.value = new TextViewHelper(textView);
    }

    @Override
    public Loader createDecoder(LoaderRegistry options) {
        // Tag 17 builds a TaggedLoader over the TaggedProvider it holds. Every other tag treats
        // value as a nested TaggedWrapper, as in the tag-20 setup.
        switch (this.tag) {
            case 17:
                return new TaggedLoader(1, (TaggedProvider) this.value);
            default:
                return new WrappedLoader((TaggedWrapper) value);
        }
    }

    public TaggedWrapper(EditText editText) {
        this.tag = 22;
        com.bumptech.glide.d_2.j(editText, "editText cannot be null");
        // Tag 22 marks edit-text wrappers and holds an ei built from the view.
        this.value = new ei(editText);
    }

    @Override
    public Object createValue() {
        // Tag 6 expects a ProviderSet. Every other tag expects a ProviderBundle, whose eventStore
        // and workScheduler are passed after the four providers despite being read between them.
        switch (this.tag) {
            case 6:
                ProviderSet providerSet = (ProviderSet) this.value;
                Registry registry = (Registry) providerSet.registryProvider;
                SettingsBinding bindings = (SettingsBinding) providerSet.settingsProvider;
                return new RegistryService(registry, bindings);
            default:
                ProviderBundle bundle = (ProviderBundle) this.value;
                ValueProvider first = (ValueProvider) bundle.firstProvider;
                EventStore eventStore = (EventStore) bundle.eventStore;
                WorkScheduler workScheduler = (WorkScheduler) bundle.workScheduler;
                ValueProvider second = (ValueProvider) bundle.secondProvider;
                ValueProvider third = (ValueProvider) bundle.thirdProvider;
                ValueProvider fourth = (ValueProvider) bundle.fourthProvider;
                SettingsBinding settings = (SettingsBinding) bundle.settings;
                return new ServiceBundle(
                                first,
                                second,
                                third,
                                fourth,
                                eventStore,
                                workScheduler,
                                settings);
        }
    }

    public TaggedWrapper(ScreenDensity density) {
        this.tag = 26;
        // Tag 26 pairs the default fling curve with the given density.
        value = new DecaySpec(FlingCurve.DEFAULT, density);
    }

    @Override
    public FloatSpec get(int index) {
        // The same spec object is returned for every index. Tag 28 casts to the spring type, and
        // others to the general FloatSpec.
        switch (this.tag) {
            case 28:
                return (SpringFloatSpec) value;
            default:
                return (FloatSpec) value;
        }
    }

    public int getAvailableHeight() {
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.value;
        // Clamped so the result never goes below zero. With m=800, l=100 and n=50 it returns 650,
        // and if l+n exceeds m it returns 0.
        return Math.max(0, sideSheetBehavior.m - sideSheetBehavior.l - sideSheetBehavior.n);
    }

    public TaggedWrapper(Context context) {
        this.tag = 12;
        // Tag 12 holds a qD built from the context.
        value = new qD(context);
    }

    /**
     * Pairs each pointer's current data with what value stored for the same id on the previous
     * call, then updates value for the next call. A pointer with no stored entry uses its own
     * current uptime and position as the previous values, with pressed false. The stored position
     * passes through the density's A before use.
     */
    public NotificationHelper convertPointerEvents(
            qD pointerInputEvent, PositionCalculator density) {
        List pointers = (List) pointerInputEvent.p;
        LongMap changes = new LongMap(pointers.size());
        int size = pointers.size();
        for (int i = 0; i < size; i++) {
            PointerData pointer = (PointerData) pointers.get(i);
            long id = pointer.a;
            PreviousPointerData previous =
                    (PreviousPointerData) ((LongMap) value).get(id);
            boolean previousPressed = false;
            boolean noPrevious = previous == null;
            long previousPosition = noPrevious ? pointer.d : ((AndroidComposeView) density).A(previous.b);
            long previousUptime =
                    noPrevious ? pointer.b : previous.a;
            if (!noPrevious) {
                previousPressed = previous.c;
            }
            long scrollDelta = pointer.j;
            long originalPosition = pointer.k;
            changes.put(
                    pointer.a,
                    new PointerChange(
                            pointer.a,
                            pointer.b,
                            pointer.d,
                            pointer.e,
                            pointer.f,
                            previousUptime,
                            previousPosition,
                            previousPressed,
                            pointer.g,
                            pointer.i,
                            scrollDelta,
                            originalPosition));
            long pointerId = pointer.a;
            boolean pressed = pointer.e;
            // Pressed pointers store their uptime, c and pressed flag for the next event. Released
            // pointers lose their entry so a later press starts fresh.
            if (pressed) {
                ((LongMap) value)
                        .put(
                                pointerId,
                                new PreviousPointerData(pointer.b, pointer.c, pressed));
            } else {
                // Mark the released pointer's entry as deleted.
                int index = BinarySearch.find(
                        ((LongMap) value).keys,
                        ((LongMap) value).size,
                        pointerId);
                // A negative index means the id was never stored, so nothing changes. The slot is
                // marked DELETED instead of being removed, and garbage is flagged only when the
                // slot was not already deleted.
                if (index >= 0) {
                    LongMap map = (LongMap) value;
                    Object[] values = map.values;
                    Object current = values[index];
                    Object deleted = LongMaps.DELETED;
                    if (current != deleted) {
                        values[index] = deleted;
                        map.garbage = true;
                    }
                }
            }
        }

        // The result carries the changes keyed by pointer id together with the original event.
        return new NotificationHelper(changes, pointerInputEvent);
    }

    public TaggedWrapper(float minimum, float maximum) {
        this.tag = 28;
        // Tag 28 holds a spring spec with the given minimum and maximum and 0.01f as its third
        // argument.
        value = new SpringFloatSpec(minimum, maximum, 0.01f);
    }

    public TaggedWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.tag = 4;
        // API level 25 and above use PlatformContentInfo, and older levels use CompatContentInfo;
        // both receive the same three arguments.
        this.value = Build.VERSION.SDK_INT >= 25 ? new PlatformContentInfo(contentUri, description, linkUri) : new CompatContentInfo(contentUri, description, linkUri);
    }
}
