/*
 * Payment screen. It reads an order from intent extras, asks PayPresenter for the channels
 * available for the amount, and lays them out as a horizontally scrolling row of tappable items.
 * Tapping a channel asks the presenter to create an order of that channel's kind. The presenter
 * answers through the open* methods, which hand off to a web page, a reflectively called union pay
 * entry point, or the Alipay dialog builder. Cancel and failure paths report to CallbackHelper
 * with a numeric code and a message, and a successful union result reports a PayResult. The amount
 * is held in hundredths of the displayed unit and is replaced by the presenter's actual amount
 * once channels arrive.
 */
package com.valrovan.official.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrovan.official.charge.ChargeDialogBuilder;
import com.valrovan.official.common.GlobalState;
import com.valrovan.official.open.CallbackHelper;
import com.valrovan.official.presenter.PayPresenterImpl;
import com.valrovan.official.contract.PayContract.PayPresenter;
import com.valrovan.official.contract.PayContract.PayView;
import com.valrovan.official.util.BuildChecker;
import com.valrovan.official.util.StringUtils;
import com.valrovan.official.vo.PayChannel;
import com.valrovan.official.vo.PayChannel.ChannelInfo;
import com.valrovan.official.vo.PayResult;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 支付
 */
public class PyActivity extends BaseActivity implements PayView {

	/**
	 * Public keys so other classes can build or read the same intent; start fills every one of
	 * them.
	 */
	public static final String EXTRA_ORDER_ID = "orderId";
	public static final String EXTRA_GOOD_NAME = "goodName";
	public static final String EXTRA_AMOUNT = "amount";
	public static final String EXTRA_SERVER_NO = "serverNo";
	public static final String EXTRA_ROLE_NAME = "roleName";
	public static final String EXTRA_EXTENSION = "extension";
	public static final String EXTRA_IS_FIXED = "is_fixed";
	public static final String EXTRA_ROLE_LEVEL = "role_level";
	public static final String EXTRA_ROLE_ID = "roleId";

	/**
	 * Each item is always one COLUMNS_SMALL-th of the scroll view's width. COLUMNS_LARGE only
	 * raises, in landscape, how many items fit before the scroll arrows are shown.
	 */
	private static final int COLUMNS_SMALL = 3;
	private static final int COLUMNS_LARGE = 5;

	private PayPresenter payPresenter = new PayPresenterImpl(this, this);

	private RelativeLayout bgLayout;
	private ImageButton closeButton;
	private TextView goodNameText;
	private TextView amountText;
	private TextView accountText;
	HorizontalScrollView scrollView;
	private LinearLayout scrollLayout;
	ImageButton leftButton;
	ImageButton rightButton;
	private TextView tipsText;
	private TextView qqText, weixinText, phoneText;

	/**
	 * Filled once in readIntent and passed unchanged to every create*Order call. The exception is
	 * amount, which showPayChannels overwrites.
	 */
	private String orderId;
	private String goodName;
	private long amount;
	private String serverNo;
	private String roleName;
	private String extension;
	private boolean isFixed;
	private String roleLevel;
	private String roleId;

	public static void start(Context context, String orderId, String goodName,
			long amount, String serverNo, String roleId, String roleName, String roleLevel,
			String extension, boolean isFixed) {
		Intent intent = new Intent(context, PyActivity.class);
		intent.putExtra(EXTRA_ORDER_ID, orderId);
		intent.putExtra(EXTRA_GOOD_NAME, goodName);
		intent.putExtra(EXTRA_AMOUNT, amount);
		intent.putExtra(EXTRA_SERVER_NO, serverNo);
		intent.putExtra(EXTRA_ROLE_NAME, roleName);
		intent.putExtra(EXTRA_EXTENSION, extension);
		intent.putExtra(EXTRA_IS_FIXED, isFixed);
		intent.putExtra(EXTRA_ROLE_LEVEL, roleLevel);
		intent.putExtra(EXTRA_ROLE_ID, roleId);
        context.startActivity(intent);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout("ln4_py"));

		// Must run before initViews, which displays goodName and amount.
		readIntent();

		initViews();

		// The amount goes out as a decimal string in display units: 1250 becomes "12.5" and 1000
		// becomes "10.0".
		payPresenter.queryPayChannels(String.valueOf(((double) amount) / 100));
	}

	private void initViews() {
		bgLayout = (RelativeLayout) findViewById(id("ln4_py_bg_layout"));
		closeButton = (ImageButton) findViewById(id("ln4_py_close_btn"));
		goodNameText = (TextView) findViewById(id("ln4_py_info_goodname_txt"));
		amountText = (TextView) findViewById(id("ln4_py_info_amount_txt"));
		accountText = (TextView) findViewById(id("ln4_py_info_account_txt"));
		scrollView = (HorizontalScrollView) findViewById(id("ln4_py_scroll"));
		scrollLayout = (LinearLayout) findViewById(id("ln4_py_scroll_layout"));
		leftButton = (ImageButton) findViewById(id("ln4_py_left_btn"));
		rightButton = (ImageButton) findViewById(id("ln4_py_right_btn"));
		tipsText = (TextView) findViewById(id("ln4_py_tips_txt"));
		qqText = (TextView) findViewById(id("ln4_py_qq_txt"));
		weixinText = (TextView) findViewById(id("ln4_py_weixin_txt"));
		phoneText = (TextView) findViewById(id("ln4_py_phone_txt"));

		// 对文字设置点击事件
		ContactClickListener listener = new ContactClickListener();
		// The close button shares the contact listener; the contact lines are added below only
		// when they have a value.
		closeButton.setOnClickListener(listener);

		goodNameText.setText(goodName);
		// For example, an amount of 199 shows as ￥1.99.
		amountText.setText("￥" + String.valueOf((double) amount / 100));
		// Blank when no user is logged in.
		accountText
				.setText(GlobalState.currentUser == null ? ""
						: GlobalState.currentUser.getAccount());

		// 判断是否需要显示联系方式
		if (GlobalState.initialResult.qq==null||"".equals(GlobalState.initialResult.qq)) {
			// Each contact line is hidden when its value is null or empty. Otherwise it shows
			// label, colon and value, and becomes clickable; the same rule applies to WeChat and
			// phone below.
			qqText.setVisibility(View.GONE);
		}else {
			qqText.setText(GlobalState.initialResult.txt_qq + "："
					+ GlobalState.initialResult.qq);
			qqText.setOnClickListener(listener);
		}
		if (GlobalState.initialResult.weixin==null||"".equals(GlobalState.initialResult.weixin)) {
			weixinText.setVisibility(View.GONE);
		}else {
			weixinText.setText(GlobalState.initialResult.txt_weixin + "："
					+ GlobalState.initialResult.weixin);
			weixinText.setOnClickListener(listener);
		}
		if (GlobalState.initialResult.phone==null||"".equals(GlobalState.initialResult.phone)) {
			phoneText.setVisibility(View.GONE);
		}else {
			phoneText.setText(GlobalState.initialResult.txt_phone + "："
					+ GlobalState.initialResult.phone);
			phoneText.setOnClickListener(listener);
		}

		// 先隐藏
		bgLayout.setVisibility(View.INVISIBLE);
	}

	private void readIntent() {
		Intent intent = getIntent();
		orderId = intent.getStringExtra(EXTRA_ORDER_ID);
		goodName = intent.getStringExtra(EXTRA_GOOD_NAME);
		// A missing amount extra defaults to 0.
		amount = intent.getLongExtra(EXTRA_AMOUNT, 0);
		serverNo = intent.getStringExtra(EXTRA_SERVER_NO);
		roleName = intent.getStringExtra(EXTRA_ROLE_NAME);
		extension = intent.getStringExtra(EXTRA_EXTENSION);
		// Defaults to true when absent; the flag is only stored here.
		isFixed = intent.getBooleanExtra(EXTRA_IS_FIXED, true);
		roleLevel = intent.getStringExtra(EXTRA_ROLE_LEVEL);
		roleId = intent.getStringExtra(EXTRA_ROLE_ID);
	}

	@Override
	public void showChannelInfo(PayChannel info) {
		tipsText.setText(info.getLnTips());
	}

	@Override
	public void showPayChannels(long actualAmount, List<ChannelInfo> data) {
		// perPageCount is 5 when the screen is wider than it is tall, and 3 otherwise.
		int screenWidth = BuildChecker.getScreenWidth(this);
		int screenHeight = BuildChecker.getScreenHeight(this);
		// 横屏界面
		int perPageCount = screenWidth > screenHeight ? COLUMNS_LARGE : COLUMNS_SMALL;

		// From here on the presenter's amount replaces the intent amount, so later orders and the
		// union pay success result use it.
		this.amount = actualAmount;

		// Items are a third of the scroll view's current width in either orientation; only the
		// dialog width changes with perPageCount.
		int width = scrollView.getWidth() / COLUMNS_SMALL;

		// Cleared first so a repeated call replaces the items instead of adding to them.
		scrollLayout.removeAllViews();
		ChannelClickListener listener = new ChannelClickListener();
		for (ChannelInfo channel : data) {
			// 支付方式选项
			View item = getLayoutInflater().inflate(
					layout("ln4_py_selector"), null);

			// 获取选项图片和说明
			ImageView img = (ImageView) item
					.findViewById(id("ln4_py_selector_img"));
			TextView txt = (TextView) item
					.findViewById(id("ln4_py_selector_txt"));
			// A bitmap icon takes precedence; the resource id is used only when no bitmap is set.
			if (channel.getIconResBmp() == null) {
				img.setImageResource(channel.getIconResId());
			} else {
				img.setImageBitmap(channel.getIconResBmp());
			}
			img.setScaleType(ScaleType.FIT_CENTER);
			txt.setText(channel.getName());

			// 保存支付选项
			item.setTag(channel);

			// 设置布局参数
			android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					width, LinearLayout.LayoutParams.WRAP_CONTENT);
			item.setLayoutParams(param);

			// 添加到ScrollView
			scrollLayout.addView(item);

			// 设置点击跳转回调
			item.setOnClickListener(listener);
		}

		// The rest picks one of three layouts from the channel count, and widens the dialog by
		// whole item widths.
		int channelCount = data.size();
		int paddingWidth = 0;
		// At most 3 channels fit the default width. The row is centred and the arrows are hidden
		// but keep their space.
		if (channelCount <= COLUMNS_SMALL) {
			// 支付方式不超过3个，居中显示，隐藏滑动箭头
			FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			flp.gravity = Gravity.CENTER;
			scrollLayout.setLayoutParams(flp);

			leftButton.setVisibility(View.INVISIBLE);
			rightButton.setVisibility(View.INVISIBLE);
		} else if (channelCount <= perPageCount) {
			// 支付方式不超过perPageCount个，居中显示，隐藏滑动箭头
			FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			flp.gravity = Gravity.CENTER;
			scrollLayout.setLayoutParams(flp);

			// Here there are 4 or 5 channels in landscape. The dialog grows by the items beyond 3:
			// for example 5 channels of width 200 add (5-3)*200 = 400.
			paddingWidth = (channelCount - COLUMNS_SMALL) * width;

			// scrollLayout只在中间显示，重新设置主视图宽度
			android.view.ViewGroup.LayoutParams lp = bgLayout
					.getLayoutParams();
			int oldWidth = lp.width;
			// The arrow widths are subtracted because both arrows collapse to width 0 just below,
			// so their space goes to the items.
			oldWidth -= leftButton.getWidth() + rightButton.getWidth();
			oldWidth += paddingWidth;
			lp.width = oldWidth;

			// 隐藏滚动箭头
			leftButton.setVisibility(View.INVISIBLE);
			rightButton.setVisibility(View.INVISIBLE);

			// 设置滚动箭头大小为0
			leftButton.getLayoutParams().width = 0;
			rightButton.getLayoutParams().width = 0;
		} else {
			// 支付方式超过perPageCount个，靠左显示，设置滑动箭头
			FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			// More channels than a page. The row is left-aligned so it can scroll, and the dialog
			// grows by (perPageCount-3) items: two items in landscape, none in portrait.
			flp.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
			scrollLayout.setLayoutParams(flp);

			paddingWidth = (perPageCount - COLUMNS_SMALL) * width;

			// 重新设置主视图的宽度
			android.view.ViewGroup.LayoutParams lp = bgLayout
					.getLayoutParams();
			lp.width += paddingWidth;

			// 显示滚动箭头
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
		}

		// 设置箭头点击回调
		ScrollClickListener scrollListener = new ScrollClickListener(data.size());
		leftButton.setOnClickListener(scrollListener);
		rightButton.setOnClickListener(scrollListener);

		// 消除ScrollView自动滚动时的亮条
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			// Devices before Gingerbread have no over-scroll mode, so the fading edge length is
			// set to zero instead.
			scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		} else {
			scrollView.setFadingEdgeLength(0);
		}

		// 显示界面
		bgLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void openWebPay(String url, long amount, String clientIdentify) {
		// The web page takes over the payment, so this screen finishes straight away.
		PyWebViewActivity.launch(this, url, amount, clientIdentify);
		finish();
	}

	@Override
	public void openUnionPay(String tn, String serverMode,
			long amount, String clientIdentify) {
		try {
			// The class and method names come from StringUtils.decodeChars and are resolved by
			// reflection at run time, so no compile-time dependency on that class is needed.
			String className = StringUtils.decodeChars(new int[] {99, 111, 109,
					46, 117, 110, 105, 111, 110, 112, 97, 121, 46, 85, 80, 80,
					97, 121, 65, 115, 115, 105, 115, 116, 69, 120 });

			String methodName = StringUtils.decodeChars(new int[] {115, 116,
					97, 114, 116, 80, 97, 121 });

			Class<?> cls = Class.forName(className);
			Method method = cls.getMethod(methodName, Context.class,
					String.class, String.class, String.class, String.class);
			// Called as a static method with this activity, two null strings, the transaction
			// number and the server mode.
			method.invoke(null, this, null, null, tn, serverMode);
		} catch (Exception e) {
			// Any failure, including a missing class or method, reports code -106 with the
			// unsupported message; the screen stays open.
			e.printStackTrace();
			CallbackHelper.onChargeFailure(-106,
					string("ln4_py_up_not_support"));
		}
	}

	@Override
	public void openAlipay(String orderNo, String partner, String seller,
			String privateKey, String notifyUrl, String callbackUrl, long amount,
			String clientIdentify) {
		// seller, orderNo and partner are trimmed when not null; privateKey and both URLs are
		// passed unchanged.
		if (seller != null) {
			seller = seller.trim();
		}
		if (orderNo != null) {
			orderNo = orderNo.trim();
		}
		if (partner != null) {
			partner = partner.trim();
		}

		ChargeDialogBuilder builder = ChargeDialogBuilder.create(this, partner,
				seller, privateKey, notifyUrl, callbackUrl);
		// The dialog gets goodName from the intent and the amount argument of this method, not the
		// amount field.
		builder.show(orderNo, goodName, string("ln4_py_py_tips"), amount);
	}

	@Override
	public void showPayNotice(String notice) {
		// A null notice shows nothing. Otherwise the notice opens in text mode, with the bulletin
		// title and no close callback.
		if (notice != null) {
			NoticeDialogActivity.start(this,
					string("ln4_py_bulletin"), notice, null);
		}
	}

	@Override
	public void onBackPressed() {
		// Back finishes the screen and reports -102 with the cancel message, the same result as
		// the close button.
		super.onBackPressed();
		CallbackHelper.onChargeFailure(-102,
				string("ln4_py_cancel"));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles the union pay result by reading the pay_result extra and comparing it
		// case-insensitively with success, fail and cancel.
		if (data != null) {
			Bundle bundle = data.getExtras();
			String result = bundle.getString("pay_result");
			if (result != null) {
				if (result.equalsIgnoreCase("success")) {
					PayResult payResult = new PayResult();
					// Success reports the current amount field, which may already hold the
					// presenter's actual amount.
					payResult.setAmount(amount);
					payResult.setPayIdentify(PayChannel.PAY_TYPE_UPACP);
					CallbackHelper.onChargeSuccess(payResult);
				} else if (result.equalsIgnoreCase("fail")) {
					CallbackHelper.onChargeFailure(
							-106,
							string("ln4_py_fail"));
				} else if (result.equalsIgnoreCase("cancel")) {
					CallbackHelper.onChargeFailure(
							-102,
							string("ln4_py_cancel"));
				}
				// Any non-null result finishes the screen. A value that matches none of the three
				// sends no callback at all.
				finish();
			}
		}
	}

	private class ChannelClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The ChannelInfo was stored as the item's tag when showPayChannels built the row.
			ChannelInfo channel = (ChannelInfo) v.getTag();
			onChannelClicked(channel);
		}

		private void onChannelClicked(ChannelInfo channel) {
			// SDK channels choose the order type by their identifier; every non-SDK channel goes
			// through a web order with the same arguments.
			if (channel.isSdk()) {
				if (PayChannel.PAY_TYPE_UPACP.equals(channel.getIdentify())) {
					payPresenter.createUnionPayOrder(orderId, goodName, amount,
							channel.getClientIdentify(), serverNo, roleId,roleName, roleLevel,
							extension);
				} else if (PayChannel.PAY_TYPE_ALIPAY.equals(channel
						.getIdentify())) {
					payPresenter.createAlipayOrder(orderId, goodName,
							amount, channel.getClientIdentify(), serverNo,
							roleId,roleName, roleLevel, extension);
				} else if (PayChannel.PAY_TYPE_WECHAT.equals(channel
						.getIdentify())) {

				}
			} else {
				// 第三方支付
				payPresenter.createWebOrder(orderId, goodName, amount,
						channel.getClientIdentify(), serverNo, roleId,roleName, roleLevel,
						extension);
			}
		}
	}

	/**
	 * 滚动条兼容的点击事件
	 */
	class ScrollClickListener implements View.OnClickListener {

		final PyActivity activity = PyActivity.this;

		private int columnCount = 0;

		public ScrollClickListener(int columnCount) {
			this.columnCount = columnCount;
		}

		@Override
		public void onClick(View v) {
			// One step is one item width, taken as the row width divided by the channel count. For
			// example, a row 1000 wide with 5 channels gives 200, and at scrollX 450 the partial
			// offset move is 50.
			int width = scrollLayout.getWidth() / columnCount;
			int move = scrollView.getScrollX() % width;
			if (v.getId() == leftButton.getId()) {
				// Left scrolls back by the partial offset plus one item. From 450 it moves -250
				// and lands on 200, an item boundary.
				scrollView.smoothScrollBy(-move - width, 0);
				lockScroll();
			} else if (v.getId() == rightButton.getId()) {
				lockScroll();
				int offset;
				// Right moves one item when the scroll is already on a boundary. Otherwise it
				// moves width*2-move, so from 450 it moves 350 to 800.
				if (move == 0) {
					offset = width;
				} else {
					offset = width * 2 - move;
				}
				scrollView.smoothScrollBy(offset, 0);
			}
		}

		private void lockScroll() {
			// Both arrows and the scroll view are disabled so taps cannot pile up during the
			// smooth scroll; the unlock is posted on the scroll view 250 ms later.
			leftButton.setEnabled(false);
			rightButton.setEnabled(false);
			scrollView.setEnabled(false);
			// 解锁
			scrollView.postDelayed(new PyActivityEnableRunnable(this), 250);
		}
	}

	/**
	 * 联系方式点击事件
	 */
	private class ContactClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Close finishes first and then reports -102 with the cancel message, matching the
			// back key.
			if (closeButton.getId() == v.getId()) {
				finish();
				CallbackHelper.onChargeFailure(-102,
						string("ln4_py_cancel"));
			} else if (qqText.getId() == v.getId()) {
				// QQ and WeChat values are copied to the clipboard, while the phone value is
				// handed to systemCall.
				copyText(GlobalState.initialResult.qq, GlobalState.initialResult.txt_qq);
			} else if (weixinText.getId() == v.getId()) {
				copyText(GlobalState.initialResult.weixin, GlobalState.initialResult.txt_weixin);
			} else if (phoneText.getId() == v.getId()) {
				callPhone(GlobalState.initialResult.phone);
			}
		}

		void callPhone(String phone) {
			systemCall(phone);
		}

		void copyText(String text, String type) {
			systemCopy(text);
			// The toast shows the copied message followed by the contact's label, such as the QQ
			// label from the initial configuration.
			Toast.makeText(PyActivity.this,
					string("ln4_py_copied") + type, Toast.LENGTH_SHORT)
					.show();
		}
	}
}
