/*
 * Builds and drives the main iOS7-style lock screen page: a clock, a date line, a slide-to-unlock
 * center page, a camera shortcut, an optional hosted app widget with a music volume bar, and a
 * charging display. The constructor inflates the layout and looks up all child views, then
 * layoutViews sizes and places them as fractions of the screen size; onAttachedToWindow repeats
 * that and attaches the widget. Locker events (power, screen, lock and unlock) switch groups of
 * views between visible and gone. The errorLock flag picks between the lockdown layout and the
 * normal one. A handler receives delayed messages that later undo the temporary charging display.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.app.Notification;
import android.app.Service;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import mobi.ralvoto.guide.Guide_Activity;
import mobi.ralvoto.guide.config.GuidePreferences;
import mobi.ralvoto.locker.LockerSettings;
import mobi.ralvoto.locker.R;
import mobi.ralvoto.locker.core.LockerController;
import mobi.ralvoto.locker.core.LockerUtils;
import mobi.ralvoto.locker.theme.LockerThemeView;
import mobi.ralvoto.statusbar.StatusBarController;
import mobi.ralvoto.statusbar.widget.Ios7FmBattery;

import org.ralvoto.uihelper.ColorHelper;

/**
 * Serves as a LockerThemeView, so the locker calls the on* callbacks; notifications, the
 * controller and screen-off are passed on to the embedded Ios7PageCenter.
 */
public class Ios7PageMain extends RelativeLayout implements
		LockerThemeView {
	/**
	 * Message codes posted to handler with a delay: onPowerConnected sends the first after 1000 ms
	 * and onScreenOn sends the second after 2000 ms.
	 */
	static final int HIDE_CHARGED_BATTERY = 100;
	static final int START_REFRESH_DATE = 101;
	private final String TAG = "Ios7PageMain";
	private final Context context;
	/**
	 * Set by layoutViews and read later by setWidgetVisible, widgetShowCallBack and
	 * setIos7CenterPageHeight, so layoutViews must run before those.
	 */
	private int dateTopMargin = 0;
	/**
	 * Always 0; used both as a margin and as the alpha value meaning fully transparent.
	 */
	private final int zeroValue = 0;
	final TextView chargeText;
	private final ImageView cameraIcon;
	private final int defaultValue = 0;
	final DateTextView dateView;
	final Ios7FmBattery battery;
	final View divider;
	private final RelativeLayout cameraLayout;
	final FmDigitalClock digitalClock;
	final SrounddedTextView titleView;
	final SrounddedTextView subtitleView;
	final FmHighlightTextView highlightView;
	/**
	 * Built with this page, so delayed messages reach code that can act on its views.
	 */
	private final Handler handler = new MainPageHandler(this); 
	/**
	 * When true, layoutViews builds the lockdown layout (title and subtitle, center page hidden)
	 * rather than the normal one; change it through lockdown so the layout is rebuilt.
	 */
	boolean errorLock = false;
	final WidgetLineaLayout widgetLayout;
	final LinearLayout widgetContainer;
	private final WidgetTouchArea touchArea;
	private final SeekBar volumeSeekBar;
	final Ios7PageCenter centerPage;
	final AudioManager audioManager;
	private final RelativeLayout cameraParent;
 	/**
 	 * Refreshed on each attach, because every margin and text size in layoutViews is derived from
 	 * these two values.
 	 */
 	private int screenWidth, screenHeight;

	public Ios7PageMain(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		// Inflates the layout into this view, so every findViewById below searches this page's own
		// children.
		View.inflate(context, R.layout.fm_lockscreen_status, this);
		this.setDrawingCacheEnabled(true);

		this.digitalClock = (FmDigitalClock) findViewById(R.id.dc);
		this.dateView = (DateTextView) findViewById(R.id.date);
		this.titleView = (SrounddedTextView) findViewById(R.id.fm_locker_title);
		this.subtitleView = (SrounddedTextView) findViewById(R.id.fm_locker_subtitle);
		this.highlightView = (FmHighlightTextView) findViewById(R.id.highlight);
		this.cameraIcon = (ImageView) findViewById(R.id.camera);
		cameraIcon.setOnClickListener(new CameraClickListener());
		this.cameraLayout = (RelativeLayout) findViewById(R.id.camera_layout);
		this.divider = findViewById(R.id.fm_locker_divider);
		this.battery = (Ios7FmBattery) findViewById(R.id.battery);
		this.chargeText = (TextView) findViewById(R.id.charge_hint);
		this.widgetLayout = (WidgetLineaLayout) findViewById(R.id.widget_parent_layout);
		this.widgetContainer = (LinearLayout) findViewById(R.id.widget_container);
		this.touchArea = (WidgetTouchArea) findViewById(R.id.widget_touch_area);
		this.volumeSeekBar = (SeekBar) findViewById(R.id.seekBar1);
		// The volume container starts gone and is shown only by widgetShowCallBack when the hosted
		// widget belongs to a music package.
		widgetContainer.setVisibility(View.GONE);

		this.centerPage = (Ios7PageCenter) this
				.findViewById(R.id.unlockpage_center);
		this.centerPage
				.setOnNotificationSlidListener(new SlideUnlockListener(this));

		audioManager = (AudioManager) getContext().getSystemService(
				Service.AUDIO_SERVICE);
		// The bar's range equals the music stream's index range, so a progress value maps one to
		// one onto a volume step.
		int maxValue = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int currentValue = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);

		System.out.println("max value  " + maxValue + "  currentValue  "
				+ currentValue);
		volumeSeekBar.setMax(maxValue);
		volumeSeekBar.setProgress(currentValue);
		volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));

		this.cameraParent = (RelativeLayout) this
				.findViewById(R.id.camera_layout);
		// layoutViews runs last because it reads these sizes and nearly all view fields set above.
		this.screenWidth = LockerUtils.getScreenWidth(context);
		this.screenHeight = LockerUtils.getScreenHeight(context);
		layoutViews();
	}

	/**
	 * Every size scales from a 960-pixel reference, so a value of N on a 960-pixel screen becomes
	 * N * size / 960. Example with screenHeight 1920: clock top margin 220, date top margin 54,
	 * center page 960 high.
	 */
	private void layoutViews() {

		final boolean isXLargeScreen = LockerUtils.isXLargeScreen(context);
		// time view margin top , layout_height
		final int time_top_margin = (int) (screenHeight * (110.0 / 960.0));
		final int date_top_margin = (int) (screenHeight * (27.0 / 960.0));
		dateTopMargin = date_top_margin;

		final int title_top_margin = (int) (screenHeight * (126.0 / 960.0));

		final int subtitle_top_margin = (int) (screenHeight * (22.0 / 960.0));
		
		// On extra-large screens the reference value is fixed at 487; otherwise it comes from a
		// dimension resource, scaled the same way. Example: 487 / 960 * 1920 gives 974.
		final int highlight_top_margin = (int) ((isXLargeScreen ? 487.0f : this.context.getResources().getDimension(R.dimen.highlight_top_margin_default)) / 960.0 * screenHeight);
		// the parameters for camera
		final int cameraRightMargin = (int) (screenWidth * (21.0 / 960.0));
		final int cameraBottomMargin = (int) (screenHeight * (14.0 / 960.0));
		// Unused below; the charging battery keeps its layout from the XML.
		final int battery_margin_top = (int) (screenHeight * 0.1f);
		// text size
		final int titleTextSize = (int) (screenWidth * (108.0 / 960.0));
		final int subtitleTextSize = (int) (screenWidth * (51.0 / 960.0));
		final int dateTextSize = (int) (screenHeight * (34.0 / 960.0));

		final int chargeTextSize = (int) (screenHeight * (34.0 / 960.0));
		// Half the screen height; the touch area and the center page, which is shortened by the
		// date margin, are both sized from it.
		final int centerPageHeight = screenHeight / 2;
		System.out.println("time_top_margin  " + time_top_margin
				+ " date_top_margin " + date_top_margin
				+ "highlight_top_margin  " + highlight_top_margin
				+ " battery_margin_top " + battery_margin_top);
		final RelativeLayout.LayoutParams clockparams = (RelativeLayout.LayoutParams) digitalClock
				.getLayoutParams();

		clockparams.setMargins(0, time_top_margin, zeroValue, zeroValue);
		digitalClock.setLayoutParams(clockparams);
		chargeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, chargeTextSize);
		chargeText.setTypeface(LockerUtils.getLockTypeface(context));
		chargeText.setTextColor(ColorHelper.getTextColor());
		final RelativeLayout.LayoutParams datelayoutParams;
		dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dateTextSize);
		datelayoutParams = (RelativeLayout.LayoutParams) dateView
				.getLayoutParams();
		datelayoutParams.setMargins(0, date_top_margin, zeroValue, zeroValue);
		dateView.setLayoutParams(datelayoutParams);

		// Lockdown layout: the center page stays INVISIBLE, so it keeps its space but cannot be
		// used; the widget and camera are hidden and a title and subtitle are shown instead.
		if (errorLock) {
			centerPage.setVisibility(View.INVISIBLE);

			titleView.setVisibility(View.VISIBLE);
			String name = LockerUtils.getLockdownTitle(context);
			String str = name
					+ context.getResources().getString(R.string.text_and_phone);
			// Removes two characters per pass, then one, until name + "..." + suffix fits the
			// screen width. If name runs out first the loop ends with the last string even if it
			// is too wide. Example: a five-letter name shrinks to 3, then 1, then 0 characters.
			boolean dowhile = true;
			// shorten the title until it fits into the screen width
			while (dowhile) {
				if (LockerUtils.measureTextWidth(str, titleTextSize) > screenWidth) {
					if (name.length() >= 2) {
						name = name.substring(0, name.length() - 2);
					} else if (name.length() > 0) {
						name = name.substring(0, name.length() - 1);
					} else {
						break;
					}
					// The ellipsis is added only after the first cut, so a title that fits at once
					// is shown whole.
					str = name + "..."
							+ context.getResources().getString(
									R.string.text_and_phone);
				} else {
					dowhile = false;
				}
			}

			titleView.setColorType(1);
			titleView.setText(str);
			titleView.setTextSize(titleTextSize);
			RelativeLayout.LayoutParams titleViewLayoutParams = (RelativeLayout.LayoutParams) titleView
					.getLayoutParams();
			titleViewLayoutParams
					.setMargins(0, title_top_margin, 0, zeroValue);
			titleView.setLayoutParams(titleViewLayoutParams);

			String subString = context.getResources().getString(
					R.string.no_trust_agents);
			subtitleView.setColorType(1);
			subtitleView.setVisibility(View.VISIBLE);
			subtitleView.setText(subString);
			subtitleView.setTextSize(subtitleTextSize);
			RelativeLayout.LayoutParams subtitleViewLayoutParams = (RelativeLayout.LayoutParams) subtitleView
					.getLayoutParams();
			subtitleViewLayoutParams.setMargins(0, subtitle_top_margin, 0,
					zeroValue);
			subtitleView.setLayoutParams(subtitleViewLayoutParams);

			// highlight
			highlightView.updateTextSize();
			RelativeLayout.LayoutParams highParams = (RelativeLayout.LayoutParams) highlightView
					.getLayoutParams();
			// The same offset is used in both branches: date margin plus the highlight position
			// minus half the screen. Example: 54 + 974 - 960 gives 68.
			int diff = date_top_margin
					+ (highlight_top_margin - centerPageHeight);
			highParams.setMargins(0, diff, zeroValue, zeroValue);
			highlightView.setLayoutParams(highParams);

			divider.setVisibility(View.INVISIBLE);

			widgetLayout.setVisibility(View.GONE);
			widgetContainer.setVisibility(View.GONE);
			digitalClock.setVisibility(View.VISIBLE);
			dateView.setVisibility(View.VISIBLE);
			cameraIcon.setVisibility(View.GONE);
		} else {
			// Normal layout: the touch area and the center page both start at the date margin.
			titleView.setVisibility(View.GONE);
			subtitleView.setVisibility(View.GONE);

			final RelativeLayout.LayoutParams touchAreaParams = (RelativeLayout.LayoutParams) touchArea
					.getLayoutParams();
			touchAreaParams.setMargins(0, date_top_margin, 0, 0);
			touchAreaParams.height = centerPageHeight;

			touchArea.setLayoutParams(touchAreaParams);
			final RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) widgetLayout
					.getLayoutParams();
			widgetLayout.setLayoutParams(layoutparams);
			centerPage.setVisibility(View.VISIBLE);
			final RelativeLayout.LayoutParams centerPageParams = (RelativeLayout.LayoutParams) centerPage
					.getLayoutParams();
			// With screenHeight 1920 this gives 960 - 54 = 906, the same value that
			// setIos7CenterPageHeight restores for GONE.
			centerPageParams.height = centerPageHeight - date_top_margin;
			centerPageParams.setMargins(0, date_top_margin, 0, zeroValue);
			centerPage.setLayoutParams(centerPageParams);

			// highlight
			highlightView.updateTextSize();
			RelativeLayout.LayoutParams highParams = (RelativeLayout.LayoutParams) highlightView
					.getLayoutParams();
			int diff = date_top_margin
					+ (highlight_top_margin - centerPageHeight);
			highParams.setMargins(0, diff, zeroValue, zeroValue);
			highlightView.setLayoutParams(highParams);

			divider.setVisibility(VISIBLE);

			// The icon size is a fixed fraction of the screen. Example: width 0.084375 * 1080
			// gives 91 and height 0.04479166666666667 * 1920 gives 86.
			final RelativeLayout.LayoutParams cameraIconLayoutParams = (RelativeLayout.LayoutParams) cameraIcon
					.getLayoutParams();

			cameraIconLayoutParams.rightMargin = cameraRightMargin;
			cameraIconLayoutParams.bottomMargin = cameraBottomMargin;
			cameraIconLayoutParams.width = (int) (0.084375 * screenWidth);
			cameraIconLayoutParams.height = (int) (0.04479166666666667 * screenHeight);
			cameraIcon.setLayoutParams(cameraIconLayoutParams);
			// Called last so the camera setting decides the final visibility of the icon and the
			// width of its layout.
			resetCameraShowEnable();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		boolean showAlarm = LockerUtils.getBooleanPreference(getContext(), context.getResources().getString(R.string.key_show_hint), false);
		StatusBarController.getInstance(context).setIndicatorVisibility(showAlarm ? View.VISIBLE : View.GONE);

		// Sizes are read again and layoutViews runs again on each attach, so margins follow the
		// screen size at that moment.
		screenWidth = LockerUtils.getScreenWidth(context);
		screenHeight = LockerUtils.getScreenHeight(context);
		layoutViews();
		// The widget is attached only when the widget setting is enabled; createWidgetView also
		// returns quietly when no widget id or provider info is found.
		if (LockerUtils.isWidgetEnabled(this.getContext())) {
			createWidgetView();
		}
	}

	public void lockdown(boolean lock_down) {
		// Rebuilds the layout and the highlight only when the state actually changes, so repeated
		// calls with the same value do nothing.
		if (errorLock != lock_down) {
			errorLock = lock_down;
			layoutViews();
			highlightView.setEmergency(lock_down);
		}
	}

	/**
	 * Show battery percent and hide others.
	 */
	@Override
	public void onPowerConnected() {
		// The charge hint string is formatted with the battery level read at call time.
		String text = context
				.getString(R.string.charge_hint, battery.getLevel());
		chargeText.setText(text);
		widgetLayout.setVisibility(View.GONE);
		// If the volume bar was showing, the center page was shifted down by its height, so it is
		// reset to its default top margin and height here.
		if (widgetContainer.isShown()) {
			widgetContainer.setVisibility(View.GONE);
			setIos7CenterPageHeight(centerPage, View.GONE);
		}

		titleView.setVisibility(View.GONE);
		subtitleView.setVisibility(View.GONE);

		digitalClock.setVisibility(View.GONE);
		dateView.setVisibility(View.GONE);
		centerPage.setVisibility(View.INVISIBLE);
		highlightView.setVisibility(View.GONE);

		divider.setVisibility(View.GONE);
		cameraIcon.setVisibility(View.GONE);
		battery.setVisibility(View.VISIBLE);
		chargeText.setVisibility(View.VISIBLE);
		chargeText.setTextColor(ColorHelper.getTextColor());
		StatusBarController statusBar = StatusBarController.getInstance(getContext());
		statusBar.setStatusBarVisibility(View.GONE);
		// Restoring the views is left to hideChargedBattery, which makes visible again what this
		// method hid, including the status bar.
		handler.sendEmptyMessageDelayed(HIDE_CHARGED_BATTERY, 1000);
	}

	/**
	 * Hides the battery percent again and shows the regular views.
	 */
	void hideChargedBattery() {
		// Mirrors the two layoutViews branches: in lockdown the title and subtitle come back and
		// the center page stays INVISIBLE; otherwise the divider and camera come back.
		if (errorLock) {
			titleView.setVisibility(View.VISIBLE);
			subtitleView.setVisibility(View.VISIBLE);
			centerPage.setVisibility(View.INVISIBLE);
		} else {
			centerPage.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
			resetCameraShowEnable();
		}
		digitalClock.setVisibility(View.VISIBLE);
		dateView.setVisibility(View.VISIBLE);
		highlightView.setVisibility(View.VISIBLE);
		battery.setVisibility(View.GONE);
		chargeText.setVisibility(View.GONE);
		StatusBarController.getInstance(getContext()).setStatusBarVisibility(View.VISIBLE);
	}

	/**
	 * Replaces the camera layout's params each time rather than editing them, so only the two
	 * rules added here apply. With the camera off, the layout spans the full width and the icon is
	 * gone.
	 */
	public void resetCameraShowEnable() {

		boolean cameraEnabled = LockerSettings.getInstance(context).isCameraEnabled();
		int width=LinearLayout.LayoutParams.WRAP_CONTENT;
		if(!cameraEnabled){
			width = LinearLayout.LayoutParams.MATCH_PARENT;
		}
		RelativeLayout.LayoutParams layoutParams = new LayoutParams(
				width,
				LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		cameraLayout.setLayoutParams(layoutParams);
		cameraIcon.setVisibility(cameraEnabled ? VISIBLE : View.GONE);

	}

	@Override
	public void setLockerController(LockerController controller) {
		centerPage.setLockerController(controller);
	}

	@Override
	public void onNotification(String pkg, Notification notifi) {
		centerPage.onNotification(pkg, notifi);
	}

	@Override
	public void onPackageChange(String pkg, String cls) {
	}

	public void playSound(float speed) {

	}

	@Override
	public void onScreenOn() {
		// The highlight runs only while the screen is on; onScreenOff stops it.
		highlightView.startHighlight();
		if (battery != null && dateView != null) {
			boolean plugged = battery.getpluged();
			// While charging, the date line first shows the charge hint; date refresh is paused
			// and START_REFRESH_DATE is posted two seconds later.
			if (plugged) {
				dateView.startRefreshDate(false);
				String chargeString;
				chargeString = context.getString(R.string.charge_hint,
						battery.getLevel());
				dateView.setText(chargeString);
				handler.sendEmptyMessageDelayed(START_REFRESH_DATE, 2000);
			}
		}
	}

	@Override
	public void onScreenOff() {
		highlightView.stopHighlight();
		centerPage.onScreenOff();
	}

	@Override
	public void onBatteryChange(int level, int mIconId) {

	}

	@Override
	public void onBetteryOk() {
	}

	@Override
	public void onPowerDisConnected() {
	}

	@Override
	public void onLock() {
		resetCameraShowEnable();
	}

	@Override
	public void onForceLock() {
		hideWidget();
	}

	/**
	 * The guide activity starts after the center page has handled the unlock;
	 * FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity.
	 */
	@Override
	public void onUnlock() {
		centerPage.onUnlock();
		GuidePreferences guidePreferences = GuidePreferences.getInstance(context);
		if (guidePreferences.shouldShowGuide()) {
			Intent intent = new Intent(context, Guide_Activity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	@Override
	public void onHalfUnlock() {

	}

	/**
	 * The widget area is sized to the clock's and date's current heights plus the date margin, so
	 * it fills the space they leave. Heights are 0 until the views have been laid out.
	 */
	public void setWidgetVisible(boolean show) {
		if (show) {
			int digitalHeight = digitalClock.getHeight();
			int dateTextHeiht = dateView.getHeight();
			final RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) widgetLayout
					.getLayoutParams();
			layoutparams.height = digitalHeight + dateTextHeiht + dateTopMargin;
			widgetLayout.setLayoutParams(layoutparams);
			// The clock and date fade out over 400 ms while the widget fades in over 500 ms;
			// hiding reverses both.
			setAlphaAnimation(digitalClock, View.GONE, 1, zeroValue, 400);
			setAlphaAnimation(dateView, View.GONE, 1, zeroValue, 400);
			setAlphaAnimation(widgetLayout, View.VISIBLE, zeroValue,
					1, 500);
		} else {
			setAlphaAnimation(digitalClock, View.VISIBLE, zeroValue,
					1, 500);
			setAlphaAnimation(dateView, View.VISIBLE, zeroValue, 1,
					500);
			setAlphaAnimation(widgetLayout, View.GONE, 1, zeroValue, 400);
		}
	}

	/**
	 * Looks up the stored widget id, binds it to a host view and hands it to completeAddAppWidget.
	 * Any exception is printed and no view is attached.
	 */
	public void createWidgetView() {
		int appWidgetId = LockerUtils.getWidgetId(getContext());
		if (appWidgetId == -1)
			return;
		int HOST_ID = 1024;
		// One host serves every attach, so repeated attaches do not leave listening hosts behind.
		if (mAppWidgetHost == null)
			mAppWidgetHost = new AppWidgetHost(getContext(), HOST_ID);
		final AppWidgetManager mAppWidgetManager = AppWidgetManager
				.getInstance(getContext());
		AppWidgetHostView hostView = null;
		try {
			AppWidgetProviderInfo appWidgetInfo = mAppWidgetManager
					.getAppWidgetInfo(appWidgetId);

			if (appWidgetInfo == null) {
				return;
			}
			// This decides whether widgetShowCallBack and widgetHideCallBack also show and hide
			// the volume bar.
			if (LockerUtils.isMusicPackage(appWidgetInfo.provider.getPackageName())) {
				isMusicWidget = true;
			} else {
				isMusicWidget = false;
			}
			hostView = mAppWidgetHost.createView(getContext(), appWidgetId,
					appWidgetInfo);
			// The host starts listening only after the view exists, so the provider's updates
			// reach that view.
			mAppWidgetHost.startListening();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		completeAddAppWidget(hostView);

	}

	private boolean isMusicWidget = false;
	private AppWidgetHost mAppWidgetHost;

	/**
	 * Clears widgetLayout before adding, so it holds at most one widget view, full width and
	 * centered.
	 */
	public void completeAddAppWidget(AppWidgetHostView appWidgetView) {

		if (widgetLayout != null) {
			widgetLayout.removeAllViews();
			LinearLayout.LayoutParams fl = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			fl.gravity = Gravity.CENTER;
			widgetLayout.addView(appWidgetView, fl);
		}
	}

	public void widgetShowCallBack() {
		// isShown is false if this view or any ancestor is hidden, so a repeated call while the
		// widget is on screen does nothing.
		if (!widgetLayout.isShown()) {
			// Unlike setWidgetVisible, the clock and date become INVISIBLE here, so they keep
			// their space in the layout.
			setAlphaAnimation(digitalClock, View.INVISIBLE, 1, zeroValue,
					400);
			setAlphaAnimation(dateView, View.INVISIBLE, 1, zeroValue, 400);
			setAlphaAnimation(widgetLayout, View.VISIBLE, zeroValue,
					1, 500);

			int digitalHeight = digitalClock.getHeight();
			int dateTextHeiht = dateView.getHeight();
			final RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) widgetLayout
					.getLayoutParams();
			layoutparams.height = digitalHeight + dateTextHeiht + dateTopMargin;
			widgetLayout.setLayoutParams(layoutparams);

			// The bar is set from the current music volume before it fades in, so it matches
			// changes made elsewhere.
			if (isMusicWidget) {
				AudioManager audioManager = (AudioManager) getContext()
						.getSystemService(Service.AUDIO_SERVICE);
				int currentValue = audioManager
						.getStreamVolume(AudioManager.STREAM_MUSIC);
				volumeSeekBar.setProgress(currentValue);
				setAlphaAnimation(widgetContainer, View.VISIBLE, zeroValue,
						1, 500);
			}
		}

	}

	public void widgetHideCallBack() {
		setAlphaAnimation(widgetLayout, View.GONE, 1, zeroValue, 400);
		// The volume bar is faded only for a music widget, matching widgetShowCallBack.
		if (isMusicWidget)
			setAlphaAnimation(widgetContainer, View.GONE, 1, zeroValue, 400);
		setAlphaAnimation(digitalClock, View.VISIBLE, zeroValue, 1,
				500);
		setAlphaAnimation(dateView, View.VISIBLE, zeroValue, 1, 500);
	}

	/**
	 * Hides the widget at once without animation; the center page is reset only if the volume bar
	 * was on screen.
	 */
	public void hideWidget() {
		widgetLayout.setVisibility(View.GONE);
		if (widgetContainer.isShown()) {
			widgetContainer.setVisibility(View.GONE);
			setIos7CenterPageHeight(centerPage, View.GONE);
		}
		digitalClock.setVisibility(View.VISIBLE);
		dateView.setVisibility(View.VISIBLE);
	}

	public boolean isErrorLock() {
		return errorLock;
	}

	/**
	 * Not idempotent: calling it twice with VISIBLE shifts the page twice, so pair each VISIBLE
	 * call with a GONE call. GONE resets the page to the date margin, ending at half the screen.
	 * Any other view or visibility only reapplies the current params.
	 */
	public void setIos7CenterPageHeight(View v, int visibility) {
		RelativeLayout.LayoutParams centerPageParmas = (LayoutParams) centerPage
				.getLayoutParams();
		int widgetHeight = widgetContainer.getHeight();
		// Example: top margin 54, container height 100 and page height 906 give a top margin of
		// 154 and a height of 806 for VISIBLE; GONE returns to 54 and 906 on a 1920-pixel screen.
		if (v == centerPage && visibility == View.VISIBLE) {
			centerPageParmas.topMargin = centerPageParmas.topMargin
					+ widgetHeight;
			centerPageParmas.height = centerPage.getHeight() - widgetHeight;
		} else if (v == centerPage && visibility == View.GONE) {
			centerPageParmas.topMargin = dateTopMargin;
			centerPageParmas.height = screenHeight / 2 - dateTopMargin;
		}
		centerPage.setLayoutParams(centerPageParmas);
	}

	/**
	 * fromAlpha is the starting alpha (1 = opaque, 0 = transparent). VISIBLE and INVISIBLE are
	 * applied at once. GONE is not applied here, so the view stays visible while it fades, and the
	 * listener receives the target visibility. setAnimation() does not start the animation itself;
	 * it runs from the next time the view is drawn.
	 */
	public void setAlphaAnimation(View v, int visibility, int fromAlpha,
			int toAlpha, int time) {
		// The alpha values are ints, so each fade runs between fully transparent (0) and fully
		// opaque (1).
		AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
		if (visibility == View.VISIBLE) {

			v.setVisibility(View.VISIBLE);
		} else if (visibility == View.INVISIBLE) {

			v.setVisibility(View.INVISIBLE);
		}
		animation.setAnimationListener(new PageAnimationListener(this,
				visibility, v));
		animation.setDuration(time);
		v.setAnimation(animation);
	}

	/**
	 * Moves only the bar's position; this method does not change the stream volume.
	 */
	public void setSoundSeekbarProgress(int progress) {
		volumeSeekBar.setProgress(progress);
	}
}
