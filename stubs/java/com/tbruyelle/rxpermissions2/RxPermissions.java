// Stand-in for RxPermissions (not served by any registry): only the members this app calls.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

/**
 * Answers from the Activity's real permission state: permissions already granted are reported at
 * once; the others are asked for through the system dialog (via a UI-less fragment) and reported
 * when the user answers. Nothing is asked until the returned Observable is subscribed to.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Emits once: true only if every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEachInternal(permissions)
                .buffer(permissions.length)
                .map(new Function<List<Permission>, Boolean>() {
                    @Override
                    public Boolean apply(List<Permission> list) {
                        for (Permission p : list) {
                            if (!p.granted) {
                                return false;
                            }
                        }
                        return !list.isEmpty();
                    }
                });
    }

    /** Emits one combined Permission for all of them (see Permission). */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return requestEachInternal(permissions)
                .buffer(permissions.length)
                .map(new Function<List<Permission>, Permission>() {
                    @Override
                    public Permission apply(List<Permission> list) {
                        return new Permission(list);
                    }
                });
    }

    private Observable<Permission> requestEachInternal(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
        }
        return Observable.defer(new Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                List<Observable<Permission>> results = new ArrayList<>(permissions.length);
                List<String> toAsk = new ArrayList<>();
                RxPermissionsFragment fragment = null;
                for (String permission : permissions) {
                    if (isGranted(permission)) {
                        results.add(Observable.just(new Permission(permission, true, false)));
                        continue;
                    }
                    // Below Android M, a permission that is not granted is reported here as
                    // refused; the library counts every permission as granted there without
                    // checking.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        // Before runtime permissions a missing permission cannot be asked for.
                        results.add(Observable.just(new Permission(permission, false, false)));
                        continue;
                    }
                    // This stub makes no check for a permission revoked by device policy; the
                    // library reports such a permission as refused without asking.
                    if (fragment == null) {
                        fragment = getFragment();
                    }
                    PublishSubject<Permission> subject = fragment.getSubject(permission);
                    if (subject == null) {
                        toAsk.add(permission);
                        subject = PublishSubject.create();
                        fragment.setSubject(permission, subject);
                    }
                    results.add(subject);
                }
                if (!toAsk.isEmpty()) {
                    fragment.requestPermissionsFromSystem(toAsk.toArray(new String[0]));
                }
                return Observable.concat(Observable.fromIterable(results));
            }
        });
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private RxPermissionsFragment getFragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }
}
