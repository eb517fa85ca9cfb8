package io.valmevel.dmme.activities;

import app.prefs.AppSettings;

import app.callbacks.RestartCallback;

import app.theme.ColorSet;
import app.theme.ColorSets;
import app.theme.Theme;

import app.palette.ColorTokens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.navigation.BackPressHandler;
import app.navigation.TextSearchFunction;
import app.navigation.ActivityLambda;
import app.navigation.SharedStateViewModel;
import app.navigation.SubscribeContent;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.compat.CompatActivity;

import app.search.SearchMenuHolder;

import app.prefs.SettingsHolder;

import app.premium.SubscribeScreenLambda;


import app.graphics.BaseColors;

import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.lifecycle.ViewModelLazy;

import io.valmevel.dmme.R;




public final class SubscribeActivity extends CompatActivity {
	public static final int INITIAL_COUNT = 0;
	public final ViewModelLazy<SharedStateViewModel> viewModel;

	/**
	 * ActivityLambda indices 0, 1 and 2 pick different producers for the same activity; index 0 is
	 * passed as the store producer.
	 */
	public SubscribeActivity() {
		ActivityLambda storeProducer = new ActivityLambda(this, 0);
		viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(SharedStateViewModel.class), new ActivityLambda(this, 1), storeProducer, new ActivityLambda(this, 2));
	}

	/**
	 * Follows the Compose restart-group protocol: the bits of changed show whether contentSetter
	 * changed, and if nothing changed the whole body can be skipped.
	 */
	public final void SubscribeContent(Function2 contentSetter, Composer composer, final int changed) {
		Intrinsics.checkNotNullParameter(contentSetter, "content");
		composer.startRestartGroup(2141388406);
		int dirty = changed;
		// When the caller gives no change state for the content in bits 1-3 (mask 0xE), it is
		// computed here: 4 if changed, 2 if unchanged.
		if ((changed & 0xE) == 0) {
			int contentChange = 2;
			if (composer.changed(contentSetter)) {
				contentChange = 4;
			}
			dirty |= contentChange;
		}
		// (dirty & 0xB) == 2 means the content is known to be unchanged and no force bit is set, so a
		// skipping composer can reuse the previous output.
		if ((dirty & 0xB) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			Resources resources = ((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getResources();
			long purple = ColorResources_androidKt.colorResource(R.color.dialog_icon_tint, composer, 0);
			long purpleDark = ColorResources_androidKt.colorResource(R.color.paywall_primary_container, composer, 0);
			long pink = ColorResources_androidKt.colorResource(R.color.paywall_accent, composer, 0);
			long surface = ColorResources_androidKt.colorResource(R.color.paywall_secondary_container, composer, 0);
			long onSurface = ColorResources_androidKt.colorResource(R.color.paywall_surface_variant, composer, 0);
			ColorSet lightColors = ColorSets.light(purple, purpleDark, pink, surface, BaseColors.lightBase, purpleDark, onSurface);
			long darkBackground = BaseColors.darkBase;
			long onPrimary = BaseColors.onBase;
			long inversePrimary = ColorTokens.inversePrimary;
			long secondary = ColorTokens.secondary;
			long onSecondary = ColorTokens.onSecondary;
			long secondaryContainer = ColorTokens.secondaryContainer;
			long onSecondaryContainer = ColorTokens.onSecondaryContainer;
			long tertiary = ColorTokens.tertiary;
			long onTertiary = ColorTokens.onTertiary;
			long tertiaryContainer = ColorTokens.tertiaryContainer;
			long onTertiaryContainer = ColorTokens.onTertiaryContainer;
			long background = ColorTokens.background;
			long onBackground = ColorTokens.onBackground;
			long surfaceVariantDark = ColorTokens.surfaceVariantDark;
			long onSurfaceDark = ColorTokens.onSurfaceDark;
			long surfaceVariant = ColorTokens.surfaceVariant;
			long surDark = ColorTokens.surDark;

			long onSurfaceVariant = ColorTokens.onSurfaceVariant;
			long outline = ColorTokens.outline;
			long inverseSurface = ColorTokens.inverseSurface;
			long inverseOnSurface = ColorTokens.inverseOnSurface;
			long errorColor = ColorTokens.errorColor;
			long onError = ColorTokens.onError;
			long errorContainer = ColorTokens.errorContainer;
			long onErrorContainer = ColorTokens.onErrorContainer;
			long surfaceBright = ColorTokens.surfaceBright;
			long surfaceContainer = ColorTokens.surfaceContainer;
			long onSurfaceVariantDark = ColorTokens.onSurfaceVariantDark;
			long onSurfaceVariant1 = ColorTokens.onSurfaceVariant1;
			long surfaceContainerHigh = ColorTokens.surfaceContainerHigh;
			long scl = ColorTokens.scl;

			ColorSet darkColors = new ColorSet(pink, onPrimary, purpleDark, inversePrimary, secondary, pink, onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer, background, darkBackground, onBackground, surfaceVariantDark, onSurface, onSurfaceDark, pink, surfaceVariant, surDark, onSurfaceVariant, outline, inverseSurface, inverseOnSurface, errorColor, onError, errorContainer, onErrorContainer, onSurfaceVariant1, onSurfaceVariantDark, surfaceBright, surfaceContainer, surfaceContainerHigh, scl);
			ColorSet colors;
			// night mode picks the dark palette
			if ((resources.getConfiguration().uiMode & 0x30) == 32) {
				colors = darkColors;
			} else {
				colors = lightColors;
			}

			// dirty << 9 & 7168 moves the content's change bits into the slot Theme.apply expects for
			// that parameter.
			Theme.apply(colors, null, null, contentSetter, composer, dirty << 9 & 7168, 6);
		}

		// A null scope means nothing can trigger a recomposition, so no restart callback is
		// needed.
		ScopeUpdateScope scope = composer.endRestartGroup();
		if (scope == null) return;
		// The callback calls SubscribeContent again with the original changed bits when recomposition
		// happens.
		RestartCallback fn = new RestartCallback(changed, 5, this, contentSetter);
		scope.updateScope(fn);
	}

	public final void SubscribeScreen(final boolean flag, Composer composer, final int changed) {
		composer.startRestartGroup(-120008251);
		Function2 function2 = ComposableLambdaKt.composableLambda(composer, -202906694, true, new TextSearchFunction(this, flag, 0));
		// 70 passes fixed change bits for the lambda instead of ones computed from the caller.
		SubscribeContent(function2, composer, 70);
		ScopeUpdateScope scope = composer.endRestartGroup();
		if (scope == null) return;
		SubscribeContent fn = new SubscribeContent(this, flag, changed);
		scope.updateScope(fn);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BackPressHandler callback = new BackPressHandler(this, 1);
		this.getOnBackPressedDispatcher().addCallback(this, callback);
		AppSettings appInstance = SettingsHolder.getInstance(this);
		// Records that the subscription screen has been shown, both in persistent storage and in
		// the in-memory cache, so the two agree.
		appInstance.store.putBoolean("shown_subscription", true);
		appInstance.cache.booleanCache.put("shown_subscription", true);
		SubscribeScreenLambda h = new SubscribeScreenLambda(this, 7);
		Function2 content = ComposableLambdaKt.composableLambdaInstance(-1592156714, true, h.getContent());
		ComponentActivityKt.setContent(this, null, content);
	}
}
