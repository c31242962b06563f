/*
 * Runs the library-like classes under Robolectric and checks what they produce. Non-public
 * constructors are called through make, which unwraps constructor exceptions so assertThrows sees
 * their real type. The binder tests build a stub service or a callbacks object, send transactions
 * with interface tokens and check, in order, what arrived. The parcel test writes each object,
 * reads it back through its CREATOR and writes it again so the bytes can be compared.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.PhoneAuthCredential;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.appset.StringIntPair;
import app.appset.StringPair;
import app.auth.AuthLibraryVersion;
import app.auth.FirebaseAuthApi;
import app.auth.FirebaseAuthCallbacksStub;
import app.auth.FirebaseAuthOptions;
import app.auth.FirebaseAuthService;
import app.auth.FirebaseAuthServiceProxy;
import app.immutable.BinderStub;
import app.immutable.ImmutableMap;
import app.immutable.ImmutableMapBuilder;
import app.immutable.Response;
import app.immutable.ResponseDetails;
import app.immutable.ResultParcel;
import app.immutable.StringListParcel;
import app.immutable.StringTriple;
import app.rewarded.RewardedInterstitialLoader;
import shape.StateAwareShapeDrawable;

/**
 * The library-like parts nothing else in the app calls (app/immutable, app/appset, app/binder, app/auth,
 * app/rewarded, shape). Their package-private entry points are reached by reflection, since this class sits in
 * package app.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    /**
     * Interface descriptors that go in each transaction's token; CALLBACKS has to be the one the
     * callbacks stub accepts for the dispatch test to reach its handlers.
     */
    private static final String SERVICE = "com.google.firebase.auth.api.internal.IFirebaseAuthService";
    private static final String CALLBACKS = "com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks";

    @Test
    public void builtMapActsAsMapAndIgnoresLaterPuts() {
        ImmutableMapBuilder<String, Integer> builder = new ImmutableMapBuilder<>();
        Map<String, Integer> same = new HashMap<>();
        // The same five pairs, k0 to k4, go into both maps, so the built map can be checked
        // against HashMap for lookups, equality and hash.
        for (int i = 0; i < 5; i++) {
            builder.put("k" + i, i);
            same.put("k" + i, i);
        }
        ImmutableMap<String, Integer> map = builder.build();
        assertEquals(Integer.valueOf(3), map.get("k3"));
        assertNull(map.get("k5"));
        assertTrue(map.containsKey("k4"));
        assertFalse(map.containsKey("k5"));
        // Equality is asserted both ways, since it must hold whichever map's equals is called.
        assertEquals(same, map);
        assertEquals(map, same);
        // Equal maps must hash alike, so this ties the built map's hash to HashMap's.
        assertEquals(same.hashCode(), map.hashCode());

        // A null key or a null value throws at put itself, before any build.
        assertThrows(NullPointerException.class, () -> builder.put(null, 9));
        assertThrows(NullPointerException.class, () -> builder.put("k9", null));
        // put returns the builder, so calls chain; map was built earlier and still equals the
        // five-entry HashMap, showing that a built map does not see later puts.
        builder.put("k5", 5).put("k6", 6);
        assertEquals(same, map);
        same.put("k5", 5);
        same.put("k6", 6);
        // A second build includes all seven pairs.
        assertEquals(same, builder.build());
    }

    @Test
    public void regularImmutableListStopsAtItsLength() throws Exception {
        // The backing array holds three elements but the length passed is 2, so only "a" and "b"
        // are visible and index 2 throws even though the array has a slot there.
        List<?> list = (List<?>) make(Class.forName("app.immutable.RegularImmutableList"),
                new Class<?>[] {Object[].class, int.class}, new Object[] {"a", "b", "c"}, 2);
        assertEquals(2, list.size());
        assertEquals("b", list.get(1));
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(2));
    }

    @Test
    public void parcelsSurviveWriteAndReadThroughTheirCreators() throws Exception {
        // StringListParcel's constructor is not public, so it is reached through make.
        StringListParcel strings = make(StringListParcel.class, new Class<?>[] {int.class, List.class},
                3, new ArrayList<>(Arrays.asList("x", "y")));
        Parcelable[] parcels = {
                new StringTriple("one", "two", "three"),
                new Response("r1", "r2", "r3", new ResponseDetails()),
                new ResultParcel(new EmailAuthCredential("a@b.id", "secret")),
                strings,
                new StringIntPair("label", 42),
                new StringPair("p1", "p2"),
        };
        for (Parcelable written : parcels) {
            Parcel parcel = Parcel.obtain();
            written.writeToParcel(parcel, 0);
            byte[] bytes = parcel.marshall();
            // Writing leaves the position at the end, so it is rewound before reading.
            parcel.setDataPosition(0);
            Parcelable.Creator<?> creator = (Parcelable.Creator<?>) written.getClass().getField("CREATOR").get(null);
            Parcelable read = (Parcelable) creator.createFromParcel(parcel);
            assertEquals(written.getClass(), read.getClass());
            // The creator must use up every written byte, so one that skips or misreads a field
            // fails here.
            assertEquals(parcel.dataSize(), parcel.dataPosition());
            parcel.recycle();
            Parcel again = Parcel.obtain();
            read.writeToParcel(again, 0);
            // Writing the read object again must give identical bytes, which shows each field
            // survived; the message names the class that failed.
            assertArrayEquals(written.getClass().getSimpleName(), bytes, again.marshall());
            again.recycle();
        }
    }

    // A plain Application: the app's own would leave, in AppStartTest's sandbox, a process-lifecycle
    // observer with no activity.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(application = android.app.Application.class)
    public void shapeDrawsOnlyWhenEnabledAndTouchedOrFocused() {
        StateAwareShapeDrawable drawable = new StateAwareShapeDrawable(ShapeAppearanceModel.builder().build());
        drawable.setBounds(0, 0, 10, 10);
        drawable.setTint(Color.RED);
        int enabled = android.R.attr.state_enabled;
        // Paired with drawn, only enabled together with pressed, focused or hovered should paint.
        // No state, enabled alone and pressed alone should leave the bitmap clear. The last entry
        // repeats enabled alone to show that dropping a touched state stops the drawing again.
        int[][] states = {{}, {enabled}, {android.R.attr.state_pressed}, {enabled, android.R.attr.state_pressed},
                {enabled, android.R.attr.state_focused}, {enabled, android.R.attr.state_hovered}, {enabled}};
        boolean[] drawn = {false, false, false, true, true, true, false};
        for (int i = 0; i < states.length; i++) {
            drawable.setState(states[i]);
            Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
            drawable.draw(new Canvas(bitmap));
            // Checks the centre pixel of a fresh bitmap: the red tint when drawn, transparent
            // otherwise.
            assertEquals(Arrays.toString(states[i]), drawn[i] ? Color.RED : Color.TRANSPARENT, bitmap.getPixel(5, 5));
        }
    }

    @Test
    public void rewardedLoaderReportsTheFailedLoad() {
        List<LoadAdError> errors = new ArrayList<>();
        // Runs the loader with the test application and the ad unit "unit"; the load is expected
        // to fail and reach onAdFailedToLoad.
        new RewardedInterstitialLoader(RuntimeEnvironment.getApplication(), "unit", new AdRequest.Builder().build(),
                new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        errors.add(error);
                    }
                }).run();
        // Queued main-looper work runs before the count is checked, so a failure reported through
        // the looper is included; exactly one is expected.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, errors.size());
    }

    @Test
    public void proxySendsApplyActionCodeAsCode7() throws Exception {
        List<Object> seen = new ArrayList<>();
        BinderStub service = new BinderStub(SERVICE) {
            @Override
            protected boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) {
                // The fake service records the transaction code, then reads two strings and a
                // binder, the order the proxy is expected to write them.
                seen.addAll(Arrays.asList(code, data.readString(), data.readString(), data.readStrongBinder()));
                // Marks the reply as a success.
                reply.writeNoException();
                return true;
            }
        };
        Callbacks callbacks = new Callbacks();
        proxy(service).applyActionCode("code", "value", callbacks);
        // Pins code 7, both strings in order and the callbacks object's own binder.
        assertEquals(Arrays.asList(7, "code", "value", callbacks.asBinder()), seen);
    }

    @Test
    public void callbacksStubDispatchesCodes() throws Exception {
        Callbacks callbacks = new Callbacks();
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(CALLBACKS);
        data.writeString("123456");
        // Code 8 carries one string after the token, which should reach onPhoneCode; true means
        // the stub handled the code.
        assertTrue(callbacks.transact(8, data, null, 0));
        data = Parcel.obtain();
        data.writeInterfaceToken(CALLBACKS);
        // Code 5 carries a typed Status, which should reach onStatus with its status code.
        data.writeTypedObject(new Status(17024), 0);
        assertTrue(callbacks.transact(5, data, null, 0));
        data = Parcel.obtain();
        data.writeInterfaceToken(CALLBACKS);
        // An unknown code returns false and calls no handler, so the list holds only the two
        // handled entries, in order.
        assertFalse(callbacks.transact(99, data, null, 0));
        assertEquals(Arrays.asList("phone:123456", "status:17024"), callbacks.got);
    }

    @Test
    public void wrongInterfaceTokenIsRefused() throws Exception {
        Callbacks callbacks = new Callbacks();
        // The service proxy writes the service's token; the callbacks stub expects its own.
        assertThrows(SecurityException.class, () -> proxy(callbacks).applyActionCode("code", "value", callbacks));
        // The refused transaction must reach no handler.
        assertTrue(callbacks.got.isEmpty());
    }

    @Test
    public void optionsEqualByKeyAndRefuseAnEmptyKey() throws Exception {
        Class<?>[] string = {String.class};
        FirebaseAuthOptions options = make(FirebaseAuthOptions.class, string, "key1");
        // The same key gives equal options with equal hashes, and a different key gives unequal
        // options.
        assertEquals(options, make(FirebaseAuthOptions.class, string, "key1"));
        assertEquals(options.hashCode(), make(FirebaseAuthOptions.class, string, "key1").hashCode());
        assertNotEquals(options, make(FirebaseAuthOptions.class, string, "key2"));
        // The empty key throws from the constructor, and make rethrows the cause so the exception
        // type can be checked.
        assertThrows(IllegalArgumentException.class, () -> make(FirebaseAuthOptions.class, string, ""));
    }

    @Test
    public void unknownLibraryVersionIsMinusOne() throws Exception {
        // getLibraryVersion is not public, so reflection opens it; it is static, hence the null
        // receiver, and "-1" is expected here.
        Method version = AuthLibraryVersion.class.getDeclaredMethod("getLibraryVersion");
        version.setAccessible(true);
        assertEquals("-1", version.invoke(null));
    }

    @Test
    public void authApiBuildsItsClient() throws Exception {
        Api<FirebaseAuthOptions> api = FirebaseAuthApi.FIREBASE_AUTH_API;
        // zad must return exactly this string for the shared API constant.
        assertEquals("InternalFirebaseAuth.FIREBASE_AUTH_API", api.zad());
        Context context = RuntimeEnvironment.getApplication();
        // Building a client with no-op callbacks must give a client that is not yet connected,
        // since nothing here connects it.
        Api.Client client = api.zaa().buildClient(context, Looper.getMainLooper(), ClientSettings.createDefault(context),
                make(FirebaseAuthOptions.class, new Class<?>[] {String.class}, "key"),
                new ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {
                    }

                    @Override
                    public void onConnectionSuspended(int cause) {
                    }
                }, (OnConnectionFailedListener) result -> { });
        assertNotNull(client);
        assertFalse(client.isConnected());
    }

    private static FirebaseAuthService proxy(IBinder binder) throws Exception {
        // Wraps any binder in the service proxy through its non-public constructor; the
        // wrong-token test passes the callbacks object here.
        return make(FirebaseAuthServiceProxy.class, new Class<?>[] {IBinder.class}, binder);
    }

    /** Calls a package-private constructor; what it throws is thrown on. */
    private static <T> T make(Class<T> type, Class<?>[] parameters, Object... arguments) throws Exception {
        // getDeclaredConstructor also finds non-public constructors, and setAccessible lets them
        // run from package app.
        Constructor<T> constructor = type.getDeclaredConstructor(parameters);
        constructor.setAccessible(true);
        try {
            return constructor.newInstance(arguments);
        } catch (InvocationTargetException e) {
            // Constructor failures arrive wrapped in InvocationTargetException; only unchecked
            // exceptions are expected from these constructors, and the cause is rethrown so
            // assertThrows sees its real type.
            throw (RuntimeException) e.getCause();
        }
    }

    /** Records what codes 8 and 5 deliver; every other callback is unused here. */
    private static final class Callbacks extends FirebaseAuthCallbacksStub {
        /**
         * Handlers append in call order, tagged by which one ran, so a single list checks both
         * what arrived and its order.
         */
        final List<String> got = new ArrayList<>();

        @Override public void onPhoneCode(String value) { got.add("phone:" + value); }
        @Override public void onStatus(Status status) { got.add("status:" + status.getStatusCode()); }
        @Override public void onCancelled() { }
        @Override public void onComplete() { }
        @Override public void onEmailCode(String value) { }
        @Override public void onProfileResult(app.auth.ProfileResult result) { }
        @Override public void onResult(app.immutable.CallResult result) { }
        @Override public void onSignInResult(app.immutable.SignInResponse response, app.immutable.AccountInfo result) { }
        @Override public void onSignInSuccess(app.immutable.SignInResponse response) { }
        @Override public void onStatusAndUser(Status status, PhoneAuthCredential credential) { }
        @Override public void onStringResult(String value) { }
        @Override public void onSuccess() { }
        @Override public void onTokenResult(app.immutable.TokenResult result) { }
        @Override public void onUserInfoResult(app.auth.UserInfoResult result) { }
        @Override public void onUserUpdated(PhoneAuthCredential credential) { }
    }
}
