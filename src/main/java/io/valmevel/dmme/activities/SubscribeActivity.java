package io.valmevel.dmme.activities;

import app.prefs.AppSettings;

import app.callbacks.RestartCallback;

import app.theme.ColorSet;
import app.theme.ColorSets;
import app.theme.Theme;

import app.palette.ColorTokens;

import app.runtime.RestartScope;
import app.runtime.UiComposer;

import app.steps.StepFormHandler;

import app.util.Checks;
import app.util.ClassReferences;

import app.composition.ComposableBlock;
import app.composition.LambdaFactory;

import app.navigation.BackPressHandler;
import app.navigation.TextSearchFunction;
import app.navigation.ActivityLambda;
import app.navigation.SharedStateViewModel;
import app.navigation.ScreenRestartCallback;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.L_2;
import androidx.lifecycle.N_2;
import androidx.lifecycle.O_2;
import androidx.lifecycle.a0_2;

import app.compat.CompatActivity;

import app.search.SearchMenuHolder;

import app.prefs.SettingsHolder;

import app.premium.SubscribeScreenLambda;

import app.activity.ContentParams;

import app.graphics.BaseColors;

import app.resources.ColorResources;

import app.savedstate.OwnerLookups;
import app.savedstate.StateRegistryOwner;

import app.sequences.Sequences;

import app.views.ViewOwners;

public final class SubscribeActivity extends CompatActivity {
	public static final int INITIAL_COUNT = 0;
	public final SearchMenuHolder viewModel;

	/**
	 * ActivityLambda indices 0, 1 and 2 pick different producers for the same activity; index 0 is
	 * passed as the store producer.
	 */
	public SubscribeActivity() {
		ActivityLambda storeProducer = new ActivityLambda(this, 0);
		viewModel = new SearchMenuHolder(ClassReferences.getOrCreateKotlinClass(SharedStateViewModel.class), new ActivityLambda(this, 1), storeProducer, new ActivityLambda(this, 2));
	}

	/**
	 * Follows the Compose restart-group protocol: the bits of paddings show whether contentSetter
	 * changed, and if nothing changed the whole body can be skipped.
	 */
	public final void SubscribeContent(StepFormHandler contentSetter, UiComposer composer, final int paddings) {
		Checks.checkNotNullParameter(contentSetter, "content");
		composer.startRestartGroup(2141388406);
		int n = paddings;
		// When the caller gives no change state for the content in bits 1-3 (mask 0xE), it is
		// computed here: 4 if changed, 2 if unchanged.
		if ((paddings & 0xE) == 0) {
			int n2 = 2;
			if (composer.changed(contentSetter)) {
				n2 = 4;
			}
			n |= n2;
		}
		// (n & 0xB) == 2 means the content is known to be unchanged and no force bit is set, so a
		// skipping composer can reuse the previous output.
		if ((n & 0xB) == 2 && composer.isSkipping()) {
			composer.skipToGroupEnd();
		} else {
			Resources resources = ((Context) composer.consume(L_2.b)).getResources();
			long purple = ColorResources.colorResource(2131099715, composer);
			long purpleDark = ColorResources.colorResource(2131099717, composer);
			long pink = ColorResources.colorResource(2131099718, composer);
			long surface = ColorResources.colorResource(2131099720, composer);
			long onSurface = ColorResources.colorResource(2131099721, composer);
			ColorSet lightColors = ColorSets.light(purple, purpleDark, pink, surface, BaseColors.lightBase, purpleDark, onSurface, -180390);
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

			// n << 9 & 7168 moves the content's change bits into the slot Theme.apply expects for
			// that parameter.
			Theme.apply(colors, null, null, contentSetter, composer, n << 9 & 7168, 6);
		}

		// A null scope means nothing can trigger a recomposition, so no restart callback is
		// needed.
		RestartScope scope = composer.endRestartGroup();
		if (scope == null) return;
		// The callback calls SubscribeContent again with the original paddings when recomposition
		// happens.
		RestartCallback fn = new RestartCallback(paddings, 5, this, contentSetter);
		scope.block = fn;
	}

	public final void SubscribeScreen(final boolean flag, UiComposer composer, final int n) {
		composer.startRestartGroup(-120008251);
		StepFormHandler function2 = LambdaFactory.create(composer, -202906694, new TextSearchFunction(this, flag, 0));
		// 70 passes fixed change bits for the lambda instead of ones computed from the caller.
		SubscribeContent(function2, composer, 70);
		RestartScope scope = composer.endRestartGroup();
		if (scope == null) return;
		ScreenRestartCallback fn = new ScreenRestartCallback(this, flag, n);
		scope.block = fn;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BackPressHandler callback = new BackPressHandler(this, 1);
		this.getOnBackPressedDispatcher().a(this, callback);
		AppSettings appInstance = SettingsHolder.getInstance(this);
		// Records that the subscription screen has been shown, both in persistent storage and in
		// the in-memory cache, so the two agree.
		appInstance.store.putBoolean("shown_subscription", true);
		appInstance.cache.shownSubscription = true;
		SubscribeScreenLambda h = new SubscribeScreenLambda(7, this);
		ComposableBlock content = new ComposableBlock(-1592156714, true, h);
		ViewGroup.LayoutParams layoutParams = ContentParams.DEFAULT;

		Window win = this.getWindow();
		View dview = win.getDecorView();
		View decorView = dview.findViewById(android.R.id.content);
		ViewGroup viewGroup = (ViewGroup) decorView;
		View oView = viewGroup.getChildAt(0);
		ComposeView compose_view;
		boolean instance_w = oView instanceof ComposeView;
		// If the content already has a ComposeView, for example after recreation, it is reused
		// instead of adding a second one.
		if (instance_w) {
			compose_view = (ComposeView) oView;
		} else {
			compose_view = null;
		}

		if (compose_view != null) {
			compose_view.setParentCompositionContext(null);
			compose_view.setContent(content);
		} else {
			ComposeView compose_view_ = new ComposeView(this);
			compose_view_.setParentCompositionContext(null);
			compose_view_.setContent(content);
			Window win2 = this.getWindow();
			View dview2 = win2.getDecorView();
			// A new ComposeView needs lifecycle and saved-state owners on the decor view; any that
			// are missing are set to this activity before the view is attached.
			boolean bl = O_2.e(dview2) == null;
			if (bl) {
				O_2.h(dview2, this);
			}
			a0_2 lifecycle_owner = (a0_2) Sequences.firstOrNull(Sequences.mapNotNull(Sequences.generate(dview2, N_2.t), N_2.u));

			if (lifecycle_owner == null) {
				O_2.i(dview2, this);
			}
			StateRegistryOwner savedStateRegistryOwner = (StateRegistryOwner) Sequences.firstOrNull(Sequences.mapNotNull(Sequences.generate(dview2, OwnerLookups.parentView), OwnerLookups.registryOwner));

			if (savedStateRegistryOwner == null) {
				ViewOwners.setSavedStateOwner(dview2, this);
			}

			setContentView(compose_view_, ContentParams.DEFAULT);
		}
	}
}
