/*
 * Carries an on/off flag, an optional app-event listener and a second binder across a Parcel. The
 * constructor turns the listener binder into an AppEventListener: the same-process object if
 * queryLocalInterface returns one, otherwise an AppEventListenerProxy around the binder, and null
 * when no binder is given. writeToParcel writes the flag as field 1, the listener's binder as
 * field 2 and the other binder as field 3, all between beginObjectHeader and finishObjectHeader.
 * CREATOR builds instances from a Parcel.
 */
package ads;

import adclient.AppEventListener;
import adclient.AppEventListenerProxy;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.n4_2;
import com.google.android.material.datepicker.n_2;

import parcelio.ParcelWriter;

public final class AppEventParcel extends safeparcel.SafeParcelBase {
	
	public static final Parcelable.Creator<AppEventParcel> CREATOR = new n_2(5);
	
	public final boolean enabled;
	public final AppEventListener listener;
	public final IBinder binder;
	
	public AppEventParcel(boolean enabled, IBinder listenerBinder, IBinder binder) {
		AppEventListener eventListener;
		this.enabled = enabled;
		if (listenerBinder != null) {
			int ignored = n4_2.p;
			IInterface localInterface = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
			// Use the local implementation when in-process, otherwise wrap the remote binder
			eventListener = localInterface instanceof AppEventListener
				? (AppEventListener) localInterface
				: new AppEventListenerProxy(listenerBinder);
		} else {
			eventListener = null;
		}
		this.listener = eventListener;
		this.binder = binder;
	}
	
	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		int header = ParcelWriter.beginObjectHeader(parcel, 20293);
		ParcelWriter.writeHeader(parcel, 1, 4);
		parcel.writeInt(this.enabled ? 1 : 0);
		IInterface listenerInterface = this.listener;
		// A null listener is written as a null binder, so the constructor's null branch gives it
		// back as null.
		ParcelWriter.writeBinder(parcel, 2, listenerInterface == null ? null : listenerInterface.asBinder());
		ParcelWriter.writeBinder(parcel, 3, this.binder);
		ParcelWriter.finishObjectHeader(parcel, header);
	}
}
