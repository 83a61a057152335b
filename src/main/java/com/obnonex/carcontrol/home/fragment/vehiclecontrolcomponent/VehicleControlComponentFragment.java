/*
 * Hosts the vehicle control panel: five fixed buttons (bonnet, boot, lock, unlock, find) and a
 * horizontal list of switchable components built with a MultiTypeAdapter. A tap is checked by
 * checkValid, then sent through the presenter as a remote or Bluetooth command, or over the
 * digital-key BLE link when the phone and vehicle support it. Every result path (remote state
 * callbacks, Bluetooth callbacks, digital-key lambdas, push events) ends in
 * showVehicleCommandState or showVehicleComponentState, which map command ids to a button or list
 * item. The bonnet, boot and lock flags keep the last known door state so a failed command can
 * restore its icon. onVehicleDetailLoaded rebuilds everything for the selected VIN, and a chained
 * onboarding guide is driven from bus events.
 */
package com.obnonex.carcontrol.home.fragment.vehiclecontrolcomponent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rm.kit.spstore.SharePreferenceUtils;
import com.obnonex.bean.message.VehicleGuardAlertPushMessageBean;
import com.obnonex.bean.message.VehicleGuardMessageBean;
import com.obnonex.bean.remoterequest.carcontrol.carinfo.VehicleCommandRequest;
import com.obnonex.bean.remoteresponse.carcontrol.ble.BluetoothKeyListResponseBean;
import com.obnonex.bean.remoteresponse.carcontrol.ble.BluetoothKeyResponseBean;
import com.obnonex.bean.remoteresponse.carcontrol.carinfo.CarListInfoResponseBean;
import com.obnonex.bean.remoteresponse.carcontrol.remotecar.CarLastStatusResponseBean;
import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.constants.CarControlConstants;
import com.obnonex.carcontrol.di.component.CarControlComponent;
import com.obnonex.carcontrol.guard.GIOTrackGuardUtils;
import com.obnonex.carcontrol.guard.GuardModeStartProgress;
import com.obnonex.carcontrol.guard.GuardStorageCommandId;
import com.obnonex.carcontrol.guard.activity.main.GuardMainActivity;
import com.obnonex.carcontrol.guard.widget.GuardDisclaimersDialog;
import com.obnonex.carcontrol.guard.widget.GuardNoticeDialog;
import com.obnonex.carcontrol.home.StatusManager;
import com.obnonex.carcontrol.home.activity.parkingmemory.ParkingMemoryActivity;
import com.obnonex.carcontrol.home.activity.vehiclemaincontainer.VehicleMainContainerActivity;
import com.obnonex.carcontrol.home.base.BaseVehicleContainerComponentFragment;
import com.obnonex.carcontrol.home.base.BaseVehicleFragmentPresenter;
import com.obnonex.carcontrol.home.bean.ACCommandInfo;
import com.obnonex.carcontrol.home.bean.CommandInfo;
import com.obnonex.carcontrol.home.bean.VehicleCommandState;
import com.obnonex.carcontrol.home.bean.VehicleFunctionState;
import com.obnonex.carcontrol.home.bean.request.ACTempRequest;
import com.obnonex.carcontrol.home.callback.IRefreshView;
import com.obnonex.carcontrol.home.data.CarLocationInfo;
import com.obnonex.carcontrol.home.data.CarStatusData;
import com.obnonex.carcontrol.home.dialog.CarControlErrorDialog;
import com.obnonex.carcontrol.home.dialog.FindVehicleDialog;
import com.obnonex.carcontrol.home.dialog.OverallViewVehiclePermissionDialog;
import com.obnonex.carcontrol.home.dialog.VehicleBlowFirstRunHintDialog;
import com.obnonex.carcontrol.home.guide.core.Controller;
import com.obnonex.carcontrol.home.guide.model.GuidePage;
import com.obnonex.carcontrol.home.guide.model.HighLight;
import com.obnonex.carcontrol.home.guide.model.HighlightOptions;
import com.obnonex.carcontrol.home.guide.util.VehicleDataFactory;
import com.obnonex.carcontrol.home.guide.vehicle.VehicleDKGuide;
import com.obnonex.carcontrol.home.guide.vehicle.VehicleGuideManager;
import com.obnonex.carcontrol.home.guide.vehicle.VehicleP2pGuide;
import com.obnonex.carcontrol.home.guide.vehicle.VehiclePage1Guide;
import com.obnonex.carcontrol.home.guide.vehicle.VehiclePageBleAnimGuide;
import com.obnonex.carcontrol.home.guide.vehicle.VehiclePageLeftGuide;
import com.obnonex.carcontrol.home.guide.vehicle.VehicleRvAnimatorScrollGuide;
import com.obnonex.carcontrol.home.utils.MultiAdapterUtils;
import com.obnonex.carcontrol.home.utils.VehicleControlCommandStateUtils;
import com.obnonex.carcontrol.home.utils.VehicleDKBleParseUtils;
import com.obnonex.carcontrol.home.utils.VehicleDKUtils;
import com.obnonex.carcontrol.home.viewbinder.VehicleACCommandContentViewBinder;
import com.obnonex.carcontrol.home.viewbinder.VehicleCommand;
import com.obnonex.carcontrol.home.viewbinder.VehicleCommandMoreViewBinder;
import com.obnonex.carcontrol.home.viewbinder.VehicleCommandSimpleViewBinder;
import com.obnonex.carcontrol.home.viewbinder.VehicleGuardCommandContentViewBinder;
import com.obnonex.carcontrol.home.widget.FixScrollerRecyclerView;
import com.obnonex.carcontrol.home.widget.ThreeStateImageView;
import com.obnonex.carcontrol.manager.CarCacheManager;
import com.obnonex.carcontrol.manager.UserVehicleManager;
import com.obnonex.carcontrol.remote.RemoteCommandState;
import com.obnonex.carcontrol.reservation.activity.reservationmain.ReservationMainActivity;
import com.obnonex.carcontrol.reservation.viewbinder.RemoteReservation;
import com.obnonex.carcontrol.settings.VehicleFunctionSettingsActivity;
import com.obnonex.carcontrol.utils.MutexVehicleComponentUtils;
import com.obnonex.carcontrol.utils.VehicleMainGioTrackUtils;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.common.util.ErrorCodeUtils;
import com.obnonex.common.util.SafeSharePreferenceUtil;
import com.obnonex.common.util.UIUtils;
import com.obnonex.widget.MGToast;
import com.welreria.mgbase.network.NetConstant;
import com.welreria.mgbase.provider.VehicleService;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.RxBus;
import com.welreria.vehicle.ble.CarBluetoothService;
import com.welreria.vehicle.ble.CarCommand;
import com.welreria.vehicle.ble.CarCommandStateCallback;
import com.welreria.vehicle.ble.SimpleCarBleConnectStateCallback;
import com.welreria.vehicle.ble.bean.BluetoothKeyBean;
import com.welreria.vehicle.digitalkey.DigitalKeyService;
import com.trello.rxlifecycle4.android.FragmentEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Also receives Bluetooth command results as a CarCommandStateCallback. Every listener added in
 * setUpListener is removed again in onDestroyView, so the two methods must be changed together.
 */
public class VehicleControlComponentFragment
        extends VehicleControlComponentContract.View
        implements CarCommandStateCallback {

    /**
     * Replaced by a new instance on every createOrUpdateRecyclerView call, so item positions and
     * item state taken from an earlier adapter are not valid after a rebuild.
     */
    MultiTypeAdapter adapter;
    /**
     * Kept from the last detail load; checkState refuses every command while this view reports
     * that it is refreshing.
     */
    IRefreshView refreshView;
    /**
     * Labels passed to generateController, one for each guide step shown by this fragment.
     */
    private final String LABEL_GUIDE_2_1 = "vehicle_step_2_1";
    private final String LABEL_GUIDE_2_2 = "vehicle_step_2_2";
    private final String LABEL_GUIDE_2_3 = "vehicle_step_2_3";
    private final String LABEL_GUIDE_DK = "guide_dk";

    /**
     * Injected through injectComponent; most methods use it without a null check, so they must not
     * run before injection.
     */
    @Inject
    protected VehicleControlComponentContract.Presenter presenter;

    @BindView(R.id.ll_home_control_bonnet)
    LinearLayout llHomeControlBonnet;
    @BindView(R.id.iv_home_control_bonnet)
    ThreeStateImageView ivHomeControlBonnet;
    @BindView(R.id.ll_home_control_boot)
    LinearLayout llHomeControlBoot;
    @BindView(R.id.iv_home_control_boot)
    ThreeStateImageView ivHomeControlBoot;
    @BindView(R.id.ll_home_control_lock)
    LinearLayout llHomeControlLock;
    @BindView(R.id.iv_home_control_lock)
    ThreeStateImageView ivHomeControlLock;
    @BindView(R.id.ll_home_control_unlock)
    LinearLayout llHomeControlUnlock;
    @BindView(R.id.iv_home_control_unlock)
    ThreeStateImageView ivHomeControlUnlock;
    @BindView(R.id.ll_home_control_find)
    LinearLayout llHomeControlFind;
    @BindView(R.id.iv_home_control_find)
    ThreeStateImageView ivHomeControlFind;
    @BindView(R.id.tv_home_control_find)
    TextView tvHomeControlFind;
    @BindView(R.id.rv_v_command)
    FixScrollerRecyclerView rvVCommand;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.tv_ble_title)
    TextView tvBleTitle;
    @BindView(R.id.tv_ble_describe)
    TextView tvBleDescribe;
    @BindView(R.id.btn_ble_action)
    Button btnBleAction;
    @BindView(R.id.container_control)
    View containerControl;
    @BindView(R.id.ll_car_control)
    View llCarControl;
    @BindView(R.id.container_no_connect)
    View containerNoConnect;

    /**
     * Guide popup pointing at the AC item; created in showACGuidePop and set to null by
     * closeACGuidePop.
     */
    private PopupWindow acGuidePop;

    /**
     * Set when component 127 or 128 sends its unlock command; the Bluetooth result handlers read
     * these two flags to decide whether to post 10005 and leave the front state, and resetP2PState
     * clears both.
     */
    private boolean isClickP2pControl;
  private boolean isClickP2pLearn;
  /**
   * Loaded from UserVehicleManager on each detail load; while true, the first AC switch-on from
   * the list shows the guide popup instead of sending a command.
   */
  private boolean isFirstClickAC;

  private static final String TAG_DIALOG_BLOW = "TAG_DIALOG_BLOW";

  /**
   * View type indices returned by the linker; they must match the order of the binders passed to
   * to(): the AC binder is 0, simple 1, guard 2, more 3.
   */
  private static final int TYPE_COMMAND_AC_NORMAL = 0;
  private static final int TYPE_COMMAND_NORMAL = 1;
  private static final int TYPE_COMMAND_GUARD_NORMAL = 2;
  private static final int TYPE_COMMAND_MORE = 3;

  private CarLocationInfo locationInfo;
  private CarListInfoResponseBean.CarInfoDetail carInfoDetail;
  /**
   * Last state drawn by showBluetoothStateMask, which skips redrawing when a new state equals this
   * one and the mask is already visible.
   */
  private CarBluetoothService.ConnectState curBleState = CarBluetoothService.ConnectState.CONNECTING;

  /**
   * Last known bonnet, boot and lock states, filled from vehicle status and updated on command
   * success; failure handlers use them to restore the right icon. hasSetPin comes from the car
   * detail's PIN flag.
   */
  private boolean bonnet, boot, lock, hasSetPin;
  private CarLastStatusResponseBean carStateDetail;

  /**
   * True while a user-driven Bluetooth connect is pending; a disconnect callback then shows
   * CONNECT_FAILED once and clears it.
   */
  boolean performClickBle;
  /**
   * Starts true and is reset to true on each detail load; event 11005 overwrites it, and
   * checkState blocks commands while it is false.
   */
  private boolean hasBindTaobao = true;

  /**
   * Task returned by the last digital-key BLE command call.
   */
  private DigitalKeyService.BleCmdTask cmdExecuteTask;
  /**
   * Subscription for the reservation list request; it is disposed before each new request and in
   * onDestroyView so an older result cannot overwrite newer items.
   */
  private Disposable requestReservationListSubscription;
  /**
   * Timeout subscription set by startDKBleCommandExecTimer.
   */
  private Disposable dkBleCommandExecTimer;

  /**
   * Visible window height at the last global layout pass; the layout listener compares against it
   * to detect height changes.
   */
  private int usableHeightPrevious;
  private SimpleCarBleConnectStateCallback connectStateCallback;
  private Disposable connectDKBleDisposable;
  /**
   * Kept so that onDestroyView removes the listener from the same observer view it was added to.
   */
  private View layoutObservedView;
  private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

  @Override
  public BaseVehicleFragmentPresenter getPresenter() {
    return presenter;
  }

  @Override
  public void injectComponent(CarControlComponent component) {
    component.inject(this);
  }

  @Override
  protected void onReceiverMessage(MessageEvent event) {
    // All events are ignored while the fragment is not in front, including the ones that would
    // bring its state up to date.
    if (!isFront()) {
      return;
    }
    int code = event.getCode();
    // Event 10005 clears the front flag, so every later event is dropped until the front flag is
    // set again.
    if (10005 == code) {
      setFront(false);
    }
    // Event 10002 applies only when the selected VIN equals the logged-in user's VIN; a null
    // location, or one whose locationVisible is set, passes true to the navigation command.
    if (10002 == code) {
      String vin = LoginUserUtil.getVin();
      if (TextUtils.isEmpty(curSelectVin) || !curSelectVin.equals(vin)) {
        return;
      }
      locationInfo = (CarLocationInfo) event.getData();
      presenter.executeCommandNavigation(locationInfo == null || locationInfo.locationVisible);
    }
    // The event data is a boolean: true starts the user-driven Bluetooth check, false just hides
    // the mask by drawing the connected state.
    if (10004 == code) {
      boolean isFromEnableAction = (boolean) event.getData();
      if (isFromEnableAction) {
        performClickBle = true;
        checkBleState(true);
      } else {
        showBluetoothStateMask(CarBluetoothService.ConnectState.CONNECTED);
      }
    }
    if (10010 == code) {
      processShowGuideEvent(true);
    }
    if (10013 == code) {
      prepareShowGuide((View) event.getData());
    }
    if (10014 == code) {
      resetRecyclerViewToFirst();
    }
      // Guard status push. A command id stored under the push VIN and 1027 means this app started
      // the command, so the normal success or fail handler runs; without a stored id only list
      // item 137 is updated.
      if (11007 == code && getActivity() != null && !getActivity().isDestroyed()) {
        VehicleGuardMessageBean pushBean = (VehicleGuardMessageBean) event.getData();
          if (null == pushBean) {
              return;
          }
          String isOpen = pushBean.getCommand_status();
          String id = GuardStorageCommandId.getInstance()
                  .getCommandId(GuardStorageCommandId.getInstance().guardStorageKey(pushBean.getVin(), 1027));
          // A status of "02" takes the success path; any other status is tracked as an exception
          // with the push message and takes the failure path.
          if (TextUtils.equals(isOpen, "02")) {
              if (!TextUtils.isEmpty(id)) {
                  onRequestCarControlStateSuccess(id, 1027);
              } else {
                  GIOTrackGuardUtils.getInstance().gioSenderEvent("click_sentrymode_opened", "状态-哨兵模式-已开启");
                  showVehicleComponentState(137, 2, true);
              }
          } else {
              GIOTrackGuardUtils.gioSenderExceptionEvent("click_sentrymode_exception", "状态-哨兵模式-异常", pushBean.getMsg_content());
              if (!TextUtils.isEmpty(id)) {
                  onRequestCarControlStateFail(id, null, 1027);
              } else {
                  showVehicleComponentState(137, 2, false);
              }
          }
      }
      // Guard alert push: it acts only when a command id was stored for the push VIN and command
      // 1030 in onExecuteRemoteControlCommandSuccess.
      if (262151 == code && getActivity() != null && !getActivity().isDestroyed()) {
          VehicleGuardAlertPushMessageBean pushBean = (VehicleGuardAlertPushMessageBean) event.getData();
          if (null == pushBean) {
              return;
          }
          String id = GuardStorageCommandId.getInstance()
                  .getCommandId(GuardStorageCommandId.getInstance().guardStorageKey(pushBean.getVin(), 1030));
          if (!TextUtils.isEmpty(id)) {
              onRequestCarControlStateSuccess(id, 1030);
          }
      }

      // The event data is a boolean that replaces the binding flag checked by checkState.
      if(11005 == code){
          hasBindTaobao = (boolean) event.getData();
      }

      if(11012 == code){
          showBluetoothStateMask(CarBluetoothService.ConnectState.CONNECTING);
      }

      // Both codes hide the no-connection mask and are forwarded as event 11004, with true only
      // for 11013.
      if(11013 == code || 11014 == code) {
          if(containerNoConnect != null && containerNoConnect.getVisibility() == View.VISIBLE){
              containerNoConnect.setVisibility(View.GONE);
          }
          postEvent(11004, 11013 == code);
      }

      if(11015 == code){
          prepareShowDKActivateGuide();
      }

      // Rebuilds the list without requesting reservations, then re-applies the fixed-button states
      // from the cached status.
      if(11017 == code){
          performClickBle = false;
          createOrUpdateRecyclerView(UserVehicleManager.getInstance().getACTemperature(curSelectVin), false);

          if(null != presenter){
              presenter.showVehicleCommandState(getVehicleCommandStateList(carStateDetail));
          }
      }
  }

    /**
     * Main refresh entry when vehicle data arrives. It stores the new data, cancels pending timers
     * and executing flags so the new vehicle starts unblocked, then redraws through
     * refreshAllViews. A null car detail keeps the previous VIN and detail but still cancels the
     * find timer.
     */
    @Override
  protected void onVehicleDetailLoaded(IRefreshView refreshView,
                                       CarListInfoResponseBean.CarInfoDetail carInfoDetail,
                                       CarLastStatusResponseBean carStateDetail, Map<String,
                                               Boolean> adasMap,
                                       BluetoothKeyListResponseBean.DataBean bluetoothKeyData) {
    super.onVehicleDetailLoaded(refreshView, carInfoDetail, carStateDetail, adasMap,
            bluetoothKeyData);
    this.refreshView = refreshView;
      // Reset on every load; a later 11005 event can set it false again.
      hasBindTaobao = true;
    this.carStateDetail = carStateDetail;
    presenter.setRequestCanceled(false);
    boolean keepSame = true;
    if (carInfoDetail != null) {
      this.carInfoDetail = carInfoDetail;
      // Switching from one VIN to another cancels the previous vehicle's find timer and, below,
      // clears performClickBle so a disconnect from the old attempt does not show a failure for
      // the new vehicle.
      if (curSelectVin != null && !curSelectVin.equals(carInfoDetail.getVin())) {
        presenter.cancelFindCarTimer();
        keepSame = false;
      }
      isFirstClickAC = UserVehicleManager.getInstance().isFirstClickFastACSwitch();
      curSelectVin = carInfoDetail.getVin();
      hasSetPin = this.carInfoDetail.isVehicle_pin_code_flag();
    } else {
      presenter.cancelFindCarTimer();
    }
    // Read after curSelectVin is updated, so the temperature belongs to the vehicle now shown.
    int lastACTemperature = UserVehicleManager.getInstance().getACTemperature(curSelectVin);
    if (!keepSame) {
      performClickBle = false;
    }

    // Clears the presenter's executing flag that checkValid consults, along with both command
    // timers, so a command left running for the previous data does not block taps.
    presenter.setHasCommandExecuting(false);

    cancelRequestReservationList();

    presenter.cancelRequestCommandTimer();
    presenter.cancelBleRequestCommandTimer();
    containerNoConnect.setVisibility(View.GONE);
    refreshAllViews(lastACTemperature);
  }


  /**
   * Runs a user-style Bluetooth check 500 ms later, only when the fragment is in front and the
   * list view exists.
   */
  public void onResetRefresh() {
      if (isFront()) {
          if (rvVCommand != null) {
              rvVCommand.postDelayed(() -> {
                  performClickBle = true;
                  checkBleState(true);
              }, 500L);
          }
      }
  }

  @Override
  protected int setLayoutResourceID() {
    return R.layout.carcontrol_fragment_vehicle_control_component;
  }

  @Override
  protected void setUpView() {
      super.setUpView();
  }

    /**
     * The order matters: the function visibility is applied before the command states, because
     * showVehicleCommandState ignores buttons that are GONE. Event 10014 scrolls the list back to
     * its first item unless a guide is pending or showing.
     */
    private void refreshAllViews(int lastACTemperature) {
        createOrUpdateRecyclerView(lastACTemperature);
        checkBleState(false);
        showVehicleFunctionCodeState(getVehicleFunctionStateList(curSelectVin));
        presenter.showVehicleCommandState(getVehicleCommandStateList(carStateDetail));
        if (VehicleGuideManager.getInstance().isFirstShowGuideByCache() || VehicleGuideManager.getInstance().isFirstShowGuide() || VehicleGuideManager.getInstance().isShowingGuide()) {
            return;
        }
        RxBus.getInstance().post(10014, true);
    }

    /**
     * Builds a new adapter from VehicleDataFactory on every call, so any item state set earlier
     * through showVehicleComponentState is replaced by the factory's values. The optional
     * reservation request then patches items when it returns.
     */
    private void createOrUpdateRecyclerView(int lastACTemperature, boolean isNeedRequestReservationList) {
        if (rvVCommand == null) {
            return;
        }

        List<Object> commandList = createMockCommandList(lastACTemperature);

        adapter = new MultiTypeAdapter(commandList);
        adapter
                .register(VehicleCommand.class)
                .to(
                        new VehicleACCommandContentViewBinder(this),
                        new VehicleCommandSimpleViewBinder(this),
                        new VehicleGuardCommandContentViewBinder(this, curSelectVin, vehicleRemoteCommandExecuteManager),
                        new VehicleCommandMoreViewBinder(this))
                .withLinker((position, item) -> {
                    // Component 107 uses the AC binder, 137 the guard binder, 2 the "more" binder,
                    // and every other component the simple binder.
                    if (item.getCommandComponent() == 107) {
                        return TYPE_COMMAND_AC_NORMAL;
                    } else if (item.getCommandComponent() == 137) {
                        return TYPE_COMMAND_GUARD_NORMAL;
                    } else if (item.getCommandComponent() == 2) {
                        return TYPE_COMMAND_MORE;
                    } else {
                        return TYPE_COMMAND_NORMAL;
                    }
                });

        // Blocks horizontal scrolling while the adapter is empty.
        LinearLayoutManager commandLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return adapter != null && adapter.getItemCount() > 0 && super.canScrollHorizontally();
            }
        };
        // An empty command list hides the list view entirely.
        rvVCommand.setVisibility(commandList.isEmpty() ? View.GONE : View.VISIBLE);
        rvVCommand.setLayoutManager(commandLayoutManager);
        rvVCommand.setAdapter(adapter);
        // The previous request is disposed first so a slow earlier result cannot overwrite these
        // items; errors are ignored and the items keep the factory state.
        if (isNeedRequestReservationList) {
            cancelRequestReservationList();
            requestReservationListSubscription = presenter.requestComponentReservationEnableList(curSelectVin)
                    .subscribe(this::refreshAdapterByReservationMap,
                            throwable -> {
                            });
        }
    }

  /**
   * Default rebuild, which also requests the reservation list.
   */
  private void createOrUpdateRecyclerView(int lastACTemperature) {
    createOrUpdateRecyclerView(lastACTemperature, true);
  }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        vehicleRemoteCommandExecuteManager.registerCommandStateListener(this);
        connectStateCallback = new SimpleCarBleConnectStateCallback() {
            // Connection events for other VINs are ignored.
            @Override
            public void onBleConnected(String vin) {
                if (TextUtils.equals(vin, curSelectVin)) {
                    showBluetoothStateMask(CarBluetoothService.ConnectState.CONNECTED);
                }
            }

            @Override
            public void onBleDisconnected(String vin) {
                // A disconnect does nothing while the selected VIN is still connected; otherwise
                // the failure mask is shown only once for each user-driven attempt, because the
                // flag is cleared here.
                if (carBluetoothService.isConnected(curSelectVin)) {
                    return;
                }
                if (performClickBle) {
                    performClickBle = false;
                    showBluetoothStateMask(CarBluetoothService.ConnectState.CONNECT_FAILED);
                }
            }
        };

        carBluetoothService.addCarBleConnectStateListener(connectStateCallback);
        carBluetoothService.addCarCommandStateListener(this);

        // Records the starting visible height so the first layout pass is not taken as a change.
        if (getActivity() == null) {
            return;
        }
        final View decorView = getActivity().findViewById(android.R.id.content);
        if(decorView == null){
          return;
        }
        Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r);
        usableHeightPrevious = r.bottom - r.top;
        // re-place the AC guide popup when the visible window height changes
        globalLayoutListener = () -> {
                    Rect rect = new Rect();
                    decorView.getWindowVisibleDisplayFrame(rect);
                    int usableHeightNow = rect.bottom - rect.top;
                    // When the visible height changes, for example from 2000 px to 1200 px, an
                    // open AC guide is closed and reopened at the first list child, always with
                    // temperature 26 whatever value it was first shown with.
                    if (usableHeightNow != usableHeightPrevious) {
                        if (showingACGuidePop) {
                            closeACGuidePop();
                            showACGuidePop(rvVCommand.getChildAt(0), 26);
                        }
                    }
                    usableHeightPrevious = usableHeightNow;
                };
        layoutObservedView = decorView;
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
  public void onDestroyView() {
    // Undoes each registration from setUpListener and drops the layout listener references.
    vehicleRemoteCommandExecuteManager.unRegisterCommandStateListener(this);
    cancelRequestReservationList();
    carBluetoothService.removeCarBleConnectStateListener(connectStateCallback);
    carBluetoothService.removeCarCommandStateListener(this);
    if (layoutObservedView != null && globalLayoutListener != null) {
      layoutObservedView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
    }
    layoutObservedView = null;
    globalLayoutListener = null;
    super.onDestroyView();
  }

  /**
   * Builds the fixed-button states. Without status data the defaults are returned. Otherwise find
   * (1004) is always added with state 3, and an unfinished find timer is restarted from its last
   * time. Each door button is 4 (loading) while its remote command or matching Bluetooth command
   * runs, else 2 or 3 from the vehicle state.
   */
  private List<VehicleCommandState> getVehicleCommandStateList(CarLastStatusResponseBean carStateDetail) {
    List<VehicleCommandState> componentStateList = new ArrayList<>();
    if (carStateDetail == null || carStateDetail.getData() == null) {
      return VehicleDataFactory.getDefaultVehicleCommandStateList();
    } else {
      UserVehicleManager.LoadingTimer findingTimer = UserVehicleManager.getInstance()
              .hasExecutingFindCar(curSelectVin);
      if (!findingTimer.finished) {
        componentStateList.add(new VehicleCommandState(1004, 3));
        presenter.startFindCarTimer(findingTimer.lastTime);
      } else {
        componentStateList.add(new VehicleCommandState(1004, 3));
      }
      CarLastStatusResponseBean.VehicleStateBean vehicle_state =
              carStateDetail.getData()
                      .getVehicle_state();

      List<RemoteCommandState> commandStateList =
              vehicleRemoteCommandExecuteManager.findCommandExecuteState(curSelectVin);

      // Defaults used when vehicle_state is null; in that case only the find entry is returned.
      lock = true;
      boot = false;
      bonnet = false;
      if (vehicle_state != null) {
        lock = vehicle_state.lock;
        boot = vehicle_state.boot;
        bonnet = vehicle_state.bonnet;

        int hoodState;
        // The bonnet checks only the remote command; the other buttons also treat a matching
        // Bluetooth command type as loading.
        if (vehicleRemoteCommandExecuteManager.isLoadingComponent(commandStateList,
                100, curSelectVin)) {
          hoodState = 4;
        } else {
          hoodState = vehicle_state.bonnet ? 2 : 3;
        }
        componentStateList.add(new VehicleCommandState(1000, hoodState));

        int trunkState;
        if (vehicleRemoteCommandExecuteManager.isLoadingComponent(commandStateList,
                101, curSelectVin)
                || executingBluetoothCommandType == 1001) {
          trunkState = 4;
        } else {
          trunkState = vehicle_state.boot ? 2 : 3;
        }
        componentStateList.add(new VehicleCommandState(1001, trunkState));

        int lockState;
        if (vehicleRemoteCommandExecuteManager.isLoadingComponent(commandStateList,
                125, curSelectVin)
                || executingBluetoothCommandType == 1002) {
          lockState = 4;
        } else {
          lockState = vehicle_state.lock ? 2 : 3;
        }
        // The third argument is the init flag read for state 3. Example: lock true makes the lock
        // button 2 and the unlock button 3 with init true, so unlock shows its start icon.
        boolean lock_state = !vehicle_state.lock;
        componentStateList.add(new VehicleCommandState(1002, lockState, lock_state));

        int unLockState;
        if (vehicleRemoteCommandExecuteManager.isLoadingComponent(commandStateList,
                126, curSelectVin)
                || executingBluetoothCommandType == 1003) {
          unLockState = 4;
        } else {
          unLockState = vehicle_state.lock ? 3 : 2;
        }
        boolean unlock_state = vehicle_state.lock;
        componentStateList.add(new VehicleCommandState(1003, unLockState, unlock_state));
      }
      return componentStateList;
    }
  }

  private List<VehicleFunctionState> getVehicleFunctionStateList(String curSelectedVIN) {
    return VehicleDataFactory.getVehicleFunctionStateList(curSelectedVIN);
  }

  /**
   * Items come from VehicleDataFactory, using the cached status and the stored AC temperature.
   */
  private List<Object> createMockCommandList(int lastACTemperature) {
    return VehicleDataFactory.getVehicleCommandList(vehicleRemoteCommandExecuteManager,
            curSelectVin, carStateDetail, lastACTemperature);
  }

    /**
     * Debounce flag for the fixed buttons; false for 500 ms after each accepted tap.
     */
    private boolean canPerformClick = true;

    private void startNextPerformClickTimer() {
        canPerformClick = false;
        // Bound to DESTROY_VIEW so nothing runs after the view is gone; an error also re-enables
        // taps.
        Single.timer(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(next -> {
            canPerformClick = true;
        }, throwable -> {
            canPerformClick = true;
        });
    }

    @OnClick({R.id.ll_home_control_boot, R.id.ll_home_control_lock, R.id.ll_home_control_unlock, R.id
            .ll_home_control_find, R.id.ll_home_control_bonnet})
  public void onViewClicked(View view) {
      if (!canPerformClick) {
          return;
      }
      startNextPerformClickTimer();

      int id = view.getId();
      if (id == R.id.ll_home_control_bonnet) {
              GIOTrackUtils.onEvent("carcontrol_hood_click", null);
              VehicleMainGioTrackUtils.onVehicleClickTrack("carcontrolpitclick", 3);
              if (!checkValid()) {
                  return;
              }
              presenter.executeCommandHood();
      } else if (id == R.id.ll_home_control_boot) {
              GIOTrackUtils.onEvent("carcontrol_trunk_click", null);
              VehicleMainGioTrackUtils.onVehicleClickTrack("carcontrolpitclick", carBluetoothService.isConnected() ? 2 : 1);
              if (!checkValid()) {
                  return;
              }
                startExecuteCmd(curSelectVin, 1001);
      } else if (id == R.id.ll_home_control_lock) {
              GIOTrackUtils.onEvent("carcontrol_lock_click", null);
              VehicleMainGioTrackUtils.onVehicleClickTrack("carcontrolpitclick", carBluetoothService.isConnected() ? 6 : 5);
              if (!checkValid()) {
                  return;
              }
                startExecuteCmd(curSelectVin, 1002);
      } else if (id == R.id.ll_home_control_unlock) {
              GIOTrackUtils.onEvent("carcontrol_unlock_click", null);
              VehicleMainGioTrackUtils.onVehicleClickTrack("carcontrolpitclick", carBluetoothService.isConnected() ? 8 : 7);
              if (!checkValid()) {
                  return;
              }
                startExecuteCmd(curSelectVin, 1003);
      } else if (id == R.id.ll_home_control_find) {
              GIOTrackUtils.onEvent("carcontrol_find_click", null);
              VehicleMainGioTrackUtils.onVehicleClickTrack("carcontrolpitclick", 9);
              if (!checkValid()) {
                  return;
              }
                startExecuteCmd(curSelectVin, 1004);
      }
  }

  /**
   * With digital-key permission the connection is checked asynchronously on the main thread:
   * connected sends over the digital key, otherwise the presenter runs the command, passing true
   * when Bluetooth is not connected. Find first shows a confirmation dialog when permission
   * "1-3-4-0-0" is held.
   */
  private void startExecuteCmd(String vin, int type) {
      switch (type) {
          case 1001:
              if (hasDKBlePermission(vin)) {
                  VehicleDKUtils.isConnectAsync(vin).observeOn(AndroidSchedulers.mainThread())
                          .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                          .subscribe(connected -> {
                              if (connected) {
                                  executeDKBleCmd(type);
                              } else {
                                  presenter.executeCommandTrunk(!carBluetoothService.isConnected());
                              }
                          }, Throwable::printStackTrace);
              } else {
                  presenter.executeCommandTrunk(!carBluetoothService.isConnected());
              }
              break;
          case 1002:
          case 1003:
              if (hasDKBlePermission(vin)) {
                  VehicleDKUtils.isConnectAsync(vin).observeOn(AndroidSchedulers.mainThread())
                          .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                          .subscribe(connected -> {
                              if (connected) {
                                  executeDKBleCmd(type);
                              } else {
                                  // 1002 passes true (lock), 1003 passes false (unlock).
                                  presenter.executeCommandLock(1002 == type, !carBluetoothService.isConnected());
                              }
                          }, Throwable::printStackTrace);
              } else {
                  presenter.executeCommandLock(1002 == type, !carBluetoothService.isConnected());
              }
              break;
          case 1004:
              if (hasDKBlePermission(vin)) {
                  VehicleDKUtils.isConnectAsync(vin).observeOn(AndroidSchedulers.mainThread())
                          .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                          .subscribe(connected -> {
                              if (connected) {
                                  executeDKBleCmd(type);
                              } else {
                                  if (checkPermission("1-3-4-0-0")) {
                                      showFindVehicleDialog();
                                  } else {
                                      presenter.executeCommandFind();
                                  }
                              }
                          }, Throwable::printStackTrace);
              } else {
                  if (checkPermission("1-3-4-0-0")) {
                      showFindVehicleDialog();
                  } else {
                      presenter.executeCommandFind();
                  }
              }
              break;
          default:
      }
  }

  private void cancelPreConnectDKBleTask() {
      if (connectDKBleDisposable != null && !connectDKBleDisposable.isDisposed()) {
          connectDKBleDisposable.dispose();
      }
  }

  /**
   * Both the vehicle's digital-key function code and phone support are required.
   */
  private boolean hasDKBlePermission(String vin) {
          return UserVehicleManager.getInstance().checkVehicleFunctionCodeValid(vin, VehicleDKUtils.obtainDKFunctionCode())
                  && VehicleDKUtils.isSupportDigitalKey();
  }

  /**
   * Shows loading (4) and marks the presenter executing before sending; each callback clears
   * executing. Success updates the cached flag and flips the paired button; failure restores the
   * icon from the cached flag, e.g. a failed lock while lock is false redraws lock as 3 with init
   * false.
   */
  private void executeDKBleCmd(int commandType) {
          refreshControlLoading(commandType);
          presenter.setHasCommandExecuting(true);
      switch (commandType) {
          case 1002:
              cmdExecuteTask = VehicleDKUtils.sendLockDoorCmd(bleCmdState -> {
                  if (presenter != null) {
                      presenter.setHasCommandExecuting(false);
                  }
                  if (bleCmdState.isSuccess()) {
                      lock = true;
                      showToast(VehicleDKBleParseUtils.parseBleSuccessMsg(commandType, "车控指令执行成功"));
                      showVehicleCommandState(new VehicleCommandState(1002, 2));
                      showVehicleCommandState(new VehicleCommandState(1003, 3, true));
                  } else {
                      processRKEError(bleCmdState, getActivity(),
                              VehicleDKBleParseUtils.parseBleErrorDefaultMsg(commandType, "车控指令执行失败"));
                      // Restores from the cached flag: 2 if the car was already locked, else 3.
                      showVehicleCommandState(new VehicleCommandState(1002, lock ? 2 : 3, false));
                  }
              });
              break;
          case 1003:
              cmdExecuteTask = VehicleDKUtils.sendUnLockDoorCmd(bleCmdState -> {
                  if (presenter != null) {
                      presenter.setHasCommandExecuting(false);
                  }
                  if (bleCmdState.isSuccess()) {
                      lock = false;
                      showToast(VehicleDKBleParseUtils.parseBleSuccessMsg(commandType, "车控指令执行成功"));
                      if (null != presenter) {
                          presenter.closeFindCarTimer();
                      }
                      showVehicleCommandState(new VehicleCommandState(1003, 2));
                      showVehicleCommandState(new VehicleCommandState(1002, 3, true));
                  } else {
                      processRKEError(bleCmdState, getActivity(),
                              VehicleDKBleParseUtils.parseBleErrorDefaultMsg(commandType, "车控指令执行失败"));
                      showVehicleCommandState(new VehicleCommandState(1003, !lock ? 2 : 3, false));
                  }

              });
              break;
          case 1001:
              cmdExecuteTask = VehicleDKUtils.sendUnLockTrunkCmd(bleCmdState -> {
                  if (presenter != null) {
                      presenter.setHasCommandExecuting(false);
                  }
                  if (bleCmdState.isSuccess()) {
                      showToast(VehicleDKBleParseUtils.parseBleSuccessMsg(commandType, "车控指令执行成功"));
                      boot = true;
                      // Marks the boot open in the cache so a later failure redraws it as 2.
                      showVehicleCommandState(new VehicleCommandState(commandType, 2));
                  } else {
                      processRKEError(bleCmdState, getActivity(),
                              VehicleDKBleParseUtils.parseBleErrorDefaultMsg(commandType, "车控指令执行失败"));
                      showVehicleCommandState(new VehicleCommandState(commandType, boot ? 2 : 3, false));
                  }
              });
              break;
          case 1004:
              // On success the find timer starts; either outcome posts 10000 with state 2 or 3 and
              // redraws the find button.
              cmdExecuteTask = VehicleDKUtils.sendFindCarCmd(bleCmdState -> {
                  if (presenter != null) {
                      presenter.setHasCommandExecuting(false);
                  }
                  if (bleCmdState.isSuccess()) {

                      showToast(VehicleDKBleParseUtils.parseBleSuccessMsg(commandType, "车控指令执行成功"));
                      presenter.startFindCarTimer();
                  } else {
                      processRKEError(bleCmdState, getActivity(),
                              VehicleDKBleParseUtils.parseBleErrorDefaultMsg(commandType, "车控指令执行失败"));
                  }
                  postEvent(10000, new VehicleCommandState(commandType, bleCmdState.isSuccess() ? 2 : 3));
                  showVehicleCommandState(new VehicleCommandState(commandType, !bleCmdState.isSuccess() ? 3 : 2));

              });
              break;
          default:
      }
  }

  /**
   * When the parsed pair's first value is true, the message goes to a popup (only with a live
   * activity); otherwise it is shown as a toast. An empty message shows nothing.
   */
  private void processRKEError(DigitalKeyService.BleCmdState bleCmdState, Activity activity, String defaultTips) {
      Pair<Boolean, String> errorPair = VehicleDKBleParseUtils.parseErrorMsgPair(bleCmdState, false, defaultTips);
      String errorMsg = errorPair.second;
      if (errorPair.first) {
          if (!TextUtils.isEmpty(errorMsg)) {
              if (activity != null) {
                  VehicleDKUtils.showOneActionPop(null, activity,
                          UIUtils.getString(R.string.carcontrol_text_hint_dk_tips),
                          errorMsg, UIUtils.getString(R.string.carcontrol_iknow), null);
              }
          }
      } else {
          if (!TextUtils.isEmpty(errorMsg)) {
              showToast(errorMsg);
          }
      }
  }

  /**
   * 3000 ms timeout for a digital-key command, replacing any earlier one. Disposing the timer also
   * cancels the task through doOnLifecycle. On timeout or error it clears executing, marks the
   * button failed (3), resets the P2P flags, and toasts only when in front.
   */
  private void startDKBleCommandExecTimer(int commandType,
                                          DigitalKeyService.BleCmdTask cmdTask,
                                          VehicleControlComponentContract.Presenter dispatchPresenter) {
      cancelDKBleCommandExecTimer();
      dkBleCommandExecTimer = Observable.timer(3000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
              .doOnLifecycle(disposable -> {

              }, () -> {
                  cancelBleCmdTask(cmdTask);
              })
              .subscribe(next -> {
                  cancelBleCmdTask(cmdTask);
                  if (!isAdded()) {
                      return;
                  }
                  if (dispatchPresenter != null) {
                      dispatchPresenter.setHasCommandExecuting(false);
                  }
                  showVehicleCommandState(new VehicleCommandState(commandType, 3));
                  resetP2PState();
                  if (!isFront()) {
                      return;
                  }
                  showToast(R.string.carcontrol_command_time_out);
              }, throwable -> {
                  cancelBleCmdTask(cmdTask);
                  if (!isAdded()) {
                      return;
                  }
                  if (dispatchPresenter != null) {
                      dispatchPresenter.setHasCommandExecuting(false);
                  }
                  resetP2PState();
                  showVehicleCommandState(new VehicleCommandState(commandType, 3));
                  if (!isFront()) {
                      return;
                  }
                  showToast(R.string.carcontrol_command_time_out);
              });
  }

  private void cancelDKBleCommandExecTimer() {
      if (dkBleCommandExecTimer != null && !dkBleCommandExecTimer.isDisposed()) {
          dkBleCommandExecTimer.dispose();
      }
  }

  private void cancelBleCmdTask(DigitalKeyService.BleCmdTask cmdTask) {
      // Disposes the task only when isDisposable() returns false.
      if (cmdTask != null && !cmdTask.isDisposable()) {
          cmdTask.dispose();
      }
  }

  private void showFindVehicleDialog() {
    // The dialog callback sends the find command through the presenter.
    FindVehicleDialog findVehicleDialog = new FindVehicleDialog(getContext(), () -> {
            presenter.executeCommandFind();
    });
    findVehicleDialog.show();
  }

  @Override
  public void showParkingMemoryPermissionDialog() {
    OverallViewVehiclePermissionDialog dialog =
            new OverallViewVehiclePermissionDialog(getContext(), () -> startParkingMemoryActivity());
    dialog.show();
  }

  @Override
  void startParkingMemoryActivity() {
    startActivity(new Intent(getContext(), ParkingMemoryActivity.class));
  }

  /**
   * Checks checkValid, then permission "2-1-4-3-0". A first switch-on from the list shows the
   * guide popup and returns without sending, even if the popup cannot be shown. Otherwise on sends
   * 1005 with the temperature (22 gives ACTempRequest("22")) and off sends 1006.
   */
  @Override
  void executeCommandAC(boolean isOpenAC, int targetTemperature, boolean isHandleFromGuide) {
          if (!checkValid()) {
              return;
          }
          if (!checkPermission("2-1-4-3-0")) {
              showToast(R.string.carcontrol_no_permission);
              return;
          }
          int commandType;
          String type;
          VehicleCommandRequest reqBean;
          if (isOpenAC) {
              if (isHandleFromGuide && isFirstClickAC) {
                  if (rvVCommand != null && rvVCommand.getChildAt(0) != null) {
                      if(checkCanShowACGuidePop()){
                          showACGuidePop(rvVCommand.getChildAt(0), targetTemperature);
                      }
                  }
                  return;
              }
              type = NetConstant.OPEN_AIR_CONDITIONING_WITH_TEM;
              commandType = 1005;
              reqBean = new ACTempRequest(String.valueOf(targetTemperature));
          } else {
              type = NetConstant.CLOSE_AIR_CONDITIONING;
              commandType = 1006;
              reqBean = new VehicleCommandRequest();
          }
          presenter.setHasCommandExecuting(true);
          baseVehicleControlDelegate.runRemoteCommand(getAttachActivity(), commandType, getSelectVin(), reqBean, type, this);
  }

  /**
   * isOpenAC picks the component (true is 134, false is 135) and isExecuteCold carries the
   * switch's checked state: 134 on/off gives 1023/1024, 135 on/off gives 1025/1026. Both off cases
   * use the close-AC type.
   */
  @Override
  public void executeETCACCommand(boolean isOpenAC, boolean isExecuteCold, String vin) {
    if (!checkPermission("2-1-4-3-0")) {
      showToast(R.string.carcontrol_no_permission);
      return;
    }
    String type;
    int commandType;
    if (isOpenAC) {
      type = isExecuteCold
              ? NetConstant.OPEN_AIR_CONDITIONING_BY_COLD
              : NetConstant.CLOSE_AIR_CONDITIONING;
      commandType = isExecuteCold ? 1023 : 1024;

    } else {
      type = isExecuteCold
              ? NetConstant.OPEN_AIR_CONDITIONING_BY_HEAT
              : NetConstant.CLOSE_AIR_CONDITIONING;
      commandType = isExecuteCold ? 1025 : 1026;
    }
    presenter.setHasCommandExecuting(true);
    VehicleCommandRequest reqBean = new VehicleCommandRequest();
    baseVehicleControlDelegate.runRemoteCommand(getAttachActivity(), commandType, getSelectVin(), reqBean, type, this);

  }

  /**
   * Reuses a dialog already under TAG_DIALOG_BLOW; only a newly created dialog gets the positive
   * listener that sends the command.
   */
  private void showFirstBlowRunHintDialog(String vin, boolean turnOn) {
    if (getActivity() == null) {
      return;
    }
    VehicleBlowFirstRunHintDialog existingDialog =
            (VehicleBlowFirstRunHintDialog) getChildFragmentManager()
                    .findFragmentByTag(TAG_DIALOG_BLOW);
    VehicleBlowFirstRunHintDialog dialog;
    if (existingDialog == null) {
      dialog = (VehicleBlowFirstRunHintDialog) Fragment.instantiate(getActivity(),
              VehicleBlowFirstRunHintDialog.class.getName());
      dialog.setPositiveClickListener(v -> executeBlowCommand(turnOn, vin));
    } else {
      dialog = existingDialog;
    }
    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
    if (existingDialog == null) {
      ft.add(dialog, TAG_DIALOG_BLOW);
      ft.commitAllowingStateLoss();
    }
    ft.show(dialog);
  }

  /**
   * On sends 1021 and off sends 1022, with the VIN set on the request and auth type "2".
   */
  private void executeBlowCommand(boolean turnOn, String vin) {
    String type;
    int commandType;
    VehicleCommandRequest reqBean = new VehicleCommandRequest();
    reqBean.setVin(vin);
    reqBean.setAuth_type(String.valueOf(2));
    if (turnOn) {
      type = "https://mp.vehicle-cloud.example/app-mp/vp/1.0/requestBlow";
      commandType = 1021;
    } else {
      type = "https://mp.vehicle-cloud.example/app-mp/vp/1.0/requestStopBlow";
      commandType = 1022;
    }
    presenter.setHasCommandExecuting(true);
    baseVehicleControlDelegate.runRemoteCommand(getAttachActivity(), commandType, getSelectVin(), reqBean, type, this);
  }

  @Override
  boolean hasSetPin() {
    return hasSetPin;
  }

  /**
   * These three wrappers run MultiAdapterUtils against the current adapter.
   */
  private MultiAdapterUtils.TupleVehicle findPositionByComponentType(int componentType) {
    return MultiAdapterUtils.findPositionByComponentType(componentType, adapter);
  }

  private void refreshAdapterData(MultiAdapterUtils.TupleVehicle tupleVehicle) {
    MultiAdapterUtils.refreshAdapterData(tupleVehicle, adapter);
  }

  private void refreshAdapterByReservationMap(Map<Integer, RemoteReservation.ReservationTuple> map) {
    MultiAdapterUtils.refreshAdapterByReservationMap(map, adapter);
  }

  @Override
  void resetP2PState() {
    // Clears both P2P flags read by the Bluetooth result handlers.
    isClickP2pControl = false;
    isClickP2pLearn = false;
  }

  @Override
  public CarLocationInfo getLocationInfo() {
    return locationInfo;
  }

  @Override
  void refreshControlLoading(int commandType) {
      presenter.setHasCommandExecuting(true);
      showVehicleCommandState(new VehicleCommandState(commandType, 4));
  }

  /**
   * A disabled find button also makes showVehicleCommandState ignore find updates; the label drops
   * to 0.3 alpha.
   */
  @Override
  void refreshFindCarCanClick(boolean canUse) {
      llHomeControlFind.setEnabled(canUse);
      ivHomeControlFind.showStartState();
      ivHomeControlFind.showUnClickStyle(canUse);
      tvHomeControlFind.setAlpha(canUse ? 1f : 0.3f);
  }

  /**
   * Maps command ids to views. 1000 to 1004 drive the fixed buttons and are skipped while GONE;
   * paired on/off ids drive one list item, with isOpen true for the first id of the pair, e.g.
   * 1024 updates item 134 with isOpen false. 1027 and 1028 both update item 137.
   */
  @Override
  void showVehicleCommandState(VehicleCommandState vehicleCommandState) {
      int commandType = vehicleCommandState.getCommandType();
      int state = vehicleCommandState.getCommandState();
      boolean commandState = vehicleCommandState.isInitState();
      switch (commandType) {
          case 1000:
              if (llHomeControlBonnet.getVisibility() == View.GONE) {
                  return;
              }
              refreshVehicleCommandViewState(ivHomeControlBonnet, state, commandState);
              break;
          case 1001:
              if (llHomeControlBoot.getVisibility() == View.GONE) {
                  return;
              }
              refreshVehicleCommandViewState(ivHomeControlBoot, state, commandState);
              break;
          case 1002:
              if (llHomeControlLock.getVisibility() == View.GONE) {
                  return;
              }
              refreshVehicleCommandViewState(ivHomeControlLock, state, commandState);
              break;
          case 1003:
              if (llHomeControlUnlock.getVisibility() == View.GONE) {
                  return;
              }
              refreshVehicleCommandViewState(ivHomeControlUnlock, state, commandState);
              break;
          case 1004:
              if (llHomeControlFind.getVisibility() == View.GONE || !llHomeControlFind.isEnabled()) {
                  return;
              }
              refreshVehicleCommandViewState(ivHomeControlFind, state, commandState);
              break;
          case 1005:
          case 1006:
            showVehicleComponentState(107, state, 1005 == commandType);
            break;
          case 1007:
          case 1008:
              showVehicleComponentState(108, state, 1007 == commandType);
              break;
          case 1009:
          case 1010:
              showVehicleComponentState(109, state, 1009 == commandType);
              break;
          case 1013:
          case 1014:
              showVehicleComponentState(119, state, 1013 == commandType);
              break;
          case 1021:
          case 1022:
              showVehicleComponentState(136, state, 1021 == commandType);
              break;
          case 1023:
          case 1024:
              showVehicleComponentState(134, state, 1023 == commandType);
              break;
          case 1025:
          case 1026:
              showVehicleComponentState(135, state, 1025 == commandType);
              break;
          case 1027:
              showVehicleComponentState(137, state, true);
              break;
          case 1028:
              showVehicleComponentState(137, state, false);
              break;
          default:
      }
  }

    /**
     * Mutex components in state 1 or 2 go to refreshMutexComponents, which also updates the items
     * they exclude. Otherwise 1 or 2 sets the item on (1) or off (0), 3 reverts to its pre-ending
     * state, and 4 sets loading (2). Example: AC success (107, 2, true) gives state 1.
     */
    private void showVehicleComponentState(int type, int executeState, boolean isOpen) {
        if (MultiAdapterUtils.isMutexComponent(type) && (1 == executeState || 2 == executeState)) {
            MultiAdapterUtils.refreshMutexComponents(type, executeState, isOpen, adapter);
        } else {
            MultiAdapterUtils.TupleVehicle tupleVehicle = findPositionByComponentType(type);
            if (tupleVehicle != null && tupleVehicle.command != null) {
                if (1 == executeState || 2 == executeState) {
                    tupleVehicle.command.setCommandState(isOpen ? 1 : 0);
                } else if (3 == executeState) {
                    if (tupleVehicle.command.getPreEndingState() == 1) {
                        tupleVehicle.command.setCommandState(1);
                    } else {
                        tupleVehicle.command.setCommandState(0);
                    }
                } else if (4 == executeState) {
                    tupleVehicle.command.setCommandState(2);
                }
            }
            // Runs even when no item was found, with the null result.
            refreshAdapterData(tupleVehicle);
        }
    }

  /**
   * States 1 and 2 both draw the end icon; 3 uses the init flag to pick the start or pre-ending
   * icon; any other value, including 4, draws the middle (loading) icon.
   */
  private void refreshVehicleCommandViewState(ThreeStateImageView imageView, int state, boolean commandState) {
      if (imageView == null) {
          return;
      }
      if (1 == state) {
          imageView.showEndState();
      } else if (2 == state) {
          imageView.showEndState();
      } else if (3 == state) {
          if (commandState) {
              imageView.showStartState();
          } else {
              imageView.showPreEndingState();
          }
      } else {
          imageView.showMiddleState();
      }
  }

  private void showVehicleFunctionCodeState(List<VehicleFunctionState> functionStateList) {
      // Null entries are skipped.
      for (VehicleFunctionState functionState : functionStateList) {
          if (functionState == null) {
              continue;
          }
          showVehicleFunctionCodeState(functionState);
      }
  }

  private void showVehicleFunctionCodeState(VehicleFunctionState functionState) {
      // Visibility changes are dropped while not in front; refreshAllViews reapplies them on the
      // next load.
      if (!isFront()) {
          return;
      }
      int commandType = functionState.getCommandType();
      boolean commandStatus = functionState.isEnable();
      switch (commandType) {
          case 1000:
              refreshComponentVisibleState(llHomeControlBonnet, commandStatus);
              break;
          case 1001:
              refreshComponentVisibleState(llHomeControlBoot, commandStatus);
              break;
          case 1002:
              refreshComponentVisibleState(llHomeControlLock, commandStatus);
              break;
          case 1003:
              refreshComponentVisibleState(llHomeControlUnlock, commandStatus);
              break;
          case 1004:
              refreshComponentVisibleState(llHomeControlFind, commandStatus);
              break;
          default:
      }
  }

  private void refreshComponentVisibleState(View view, boolean visible) {
          if (!isFront()) {
              return;
          }
          if (view == null) {
              return;
          }
          // INVISIBLE is also promoted to VISIBLE; hiding always uses GONE.
          if (visible && (view.getVisibility() == View.GONE || view.getVisibility() == View.INVISIBLE)) {
              view.setVisibility(View.VISIBLE);
          }
          if (!visible && view.getVisibility() == View.VISIBLE) {
              view.setVisibility(View.GONE);
          }
  }

  @Override
  boolean checkValid() {
    // The presenter's executing check comes first, then the account and vehicle checks.
    return presenter.checkCommandExecuting() && checkState();
  }

  @Override
  boolean checkState() {
    return checkState(true);
  }

    /**
     * Checks in order: refreshing, binding flag, real-name status 0, PIN not set, vehicle not
     * activated. The first failure toasts when showToast is true and returns false. A null car
     * detail or status skips its checks.
     */
    private boolean checkState(boolean showToast) {
        if (refreshView != null && refreshView.isRefreshing()) {
            if (showToast) {
                showToast(R.string.carcontrol_loading_data);
            }
            return false;
        }
        if(!hasBindTaobao){
            if (showToast) {
                showToast("请先绑定淘宝账号");
            }
            return false;
        }
        if (carInfoDetail != null) {
            if (carInfoDetail.getRealname_status() == 0) {
                if (showToast) {
                    showToast("请先实名认证");
                }
                return false;
            } else if (!carInfoDetail.isVehicle_pin_code_flag()) {
                if (showToast) {
                    showToast("请先设置安全码");
                }
                return false;
            }
        }
        if (carStateDetail != null && !carStateDetail.activation) {
            if (showToast) {
                showToast("请先激活车机");
            }
            return false;
        }
        return true;
    }

  @Override
  boolean checkBleState(boolean showError) {

      // With digital-key permission the Bluetooth mask is not used, so this returns false at once.
      if (hasDKBlePermission(curSelectVin)) {
          return false;
      }

      // User-driven mode: already connected hides the mask and returns true, which no other path
      // does. Otherwise it needs key data, location permission and Bluetooth on before it
      // connects.
      if (showError) {
          if (carBluetoothService.isConnected(curSelectVin)) {
              showBluetoothStateMask(CarBluetoothService.ConnectState.CONNECTED);
              return true;
          } else {
              resetP2PState();
              BluetoothKeyListResponseBean.DataBean data = UserVehicleManager.getInstance().getBluetoothKeyData(curSelectVin);
              if (data == null) {
                  if (isFront()) {
                    showToast(R.string.carcontrol_no_bluetooth_key);
                  }
                  return false;
              }
              if (!presenter.checkLocationPermission()) {
                  return false;
              }
              if (presenter.isOpenBluetooth()) {
                performClickBle = true;
                showBluetoothStateMask(CarBluetoothService.ConnectState.CONNECTING);
                  // Protocol 0 is used only for the "AS32TBOX" project code; every other project
                  // uses 1.
                  int protocolType = !TextUtils.equals("AS32TBOX", CarCacheManager.getInstance().getVehicleProjectCode()) ? 1 : 0;
                  BluetoothKeyBean bluetoothKeyBean = new BluetoothKeyBean(data.getAes_key()
                          , data.getKey_reference()
                          , data.getSecret_key()
                          , data.getTbox_mac(), data.getVin(), LoginUserUtil.getUserId(), protocolType);
                carBluetoothService.connect(bluetoothKeyBean);
                  return false;
              } else {
                  showOpenBtDialog();
                  return false;
              }
          }
      } else {
          // Passive mode never connects; with Bluetooth on it only shows connecting or hides the
          // mask, and it marks performClickBle so a following disconnect reports failure.
          boolean openBluetooth = presenter.isOpenBluetooth();
          performClickBle = true;
          if (openBluetooth) {
              if (carBluetoothService.getConnectState(curSelectVin) == CarBluetoothService.ConnectState.CONNECTING){
                showBluetoothStateMask(CarBluetoothService.ConnectState.CONNECTING);
              } else {
                showBluetoothStateMask(CarBluetoothService.ConnectState.CONNECTED);
              }
          }
          return false;
      }
  }

  @Override
  protected void onClickEnableBle() {
    super.onClickEnableBle();
    performClickBle = true;
  }

  /**
   * True while the AC guide popup is open; the layout listener reopens it when the window height
   * changes.
   */
  private boolean showingACGuidePop;

  /**
   * The AC item (107) must be inside the visible range and have a bound view holder; first >= 0
   * rules out an empty layout, which reports -1.
   */
  private boolean checkCanShowACGuidePop() {
    if (!(rvVCommand.getLayoutManager() instanceof LinearLayoutManager)) {
      return false;
    }
    MultiAdapterUtils.TupleVehicle tupleVehicle = MultiAdapterUtils.findPositionByComponentType(
            107, adapter);
      LinearLayoutManager layoutManager =
              (LinearLayoutManager) rvVCommand.getLayoutManager();
    int first = layoutManager.findFirstVisibleItemPosition();
    int last = layoutManager.findLastVisibleItemPosition();
    return first >= 0 && tupleVehicle != null && tupleVehicle.position >= first && tupleVehicle.position <= last && rvVCommand.findViewHolderForAdapterPosition(tupleVehicle.position) != null;
  }

    /**
     * Places the popup above the given view, centred on it: a view at x 40, y 900, 200 wide with a
     * 1080x300 popup gives x 40+100-540 = -400 and y 900-300 plus 10 dp. The arrow is shifted to
     * the AC item's x plus 20 dp. While it is open the container activity stops intercepting
     * touches.
     */
    private void showACGuidePop(View view, int targetTemperature) {
        MultiAdapterUtils.TupleVehicle tupleVehicle = MultiAdapterUtils.findPositionByComponentType(
                107, adapter);
        // Assumes checkCanShowACGuidePop has confirmed the AC item has a bound view holder.
        RecyclerView.ViewHolder holder = rvVCommand.findViewHolderForAdapterPosition(tupleVehicle.position);
        int[] location = new int[2];
        holder.itemView.getLocationOnScreen(location);
        showingACGuidePop = true;
        if (getContext() instanceof VehicleMainContainerActivity) {
            ((VehicleMainContainerActivity) getContext()).requestDisallowInterceptTouchEvent(true);
        }
        View out2 = LayoutInflater.from(getContext())
                .inflate(R.layout.carcontrol_pop_guide_ac, null);
        View btnRunAC = out2.findViewById(R.id.btn_run_ac);
        View btnSettingAC = out2.findViewById(R.id.btn_setting_ac);
        View ivClose = out2.findViewById(R.id.iv_close);
        View ivArrow = out2.findViewById(R.id.iv_arrow);
        ivArrow.post(() -> {
            ivArrow.setTranslationX(location[0] + UIUtils.dip2px(20));
            ivArrow.setVisibility(View.VISIBLE);
        });
        acGuidePop =
                new PopupWindow(out2, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        acGuidePop.setBackgroundDrawable(new BitmapDrawable());
        acGuidePop.setFocusable(false);
        acGuidePop.setOutsideTouchable(false);
        btnRunAC.setOnClickListener(v -> {
            showingACGuidePop = false;
            acGuidePop.dismiss();
            executeCommandAC(true, targetTemperature, false);
        });
        btnSettingAC.setOnClickListener(v -> {
            showingACGuidePop = false;
            acGuidePop.dismiss();
            ReservationMainActivity.setReservationMainType(1, this.curSelectVin);
        });
        // Any dismissal stores the first-click flag as false, so the guide appears only once.
        acGuidePop.setOnDismissListener(() -> {
            showingACGuidePop = false;
            isFirstClickAC = false;
            if (getContext() instanceof VehicleMainContainerActivity) {
                ((VehicleMainContainerActivity) getContext()).requestDisallowInterceptTouchEvent(false);
            }
            UserVehicleManager.getInstance().setFirstClickFastACSwitch(false);
        });
        ivClose.setOnClickListener(v -> acGuidePop.dismiss());
        // Measures with zero (unspecified) specs so the popup's natural size is known before
        // placement.
        out2.measure(0, 0);
        int measuredHeight = out2.getMeasuredHeight();
        int measuredWidth = out2.getMeasuredWidth();
        int[] vLocation = new int[2];
        view.getLocationOnScreen(vLocation);
        acGuidePop.showAtLocation(view, Gravity.NO_GRAVITY,
                vLocation[0] + view.getWidth() / 2 - measuredWidth / 2,
                vLocation[1] - measuredHeight + UIUtils.dip2px(10));
    }

  private void closeACGuidePop() {
    // The reference is cleared only when the popup was showing.
    if (acGuidePop != null && acGuidePop.isShowing()) {
      acGuidePop.dismiss();
      acGuidePop = null;
    }
  }

  /**
   * Only draws while in front. Waiting and connecting show the mask with their texts; connected
   * and failed hide it and set null texts. The button acts only in the waiting state (location
   * check, then Bluetooth dialog) and the failed state (retries the user check).
   */
  final void showBluetoothStateMask(CarBluetoothService.ConnectState state) {

      if (!isFront()) {
          return;
      }

      // Skipped when the state is unchanged and the mask is already visible; curBleState is
      // updated only when a redraw happens.
      if (curBleState != state || containerNoConnect.getVisibility() != View.VISIBLE) {
          String title = null;
          String describe = null;
          String btnText = null;
          switch (state) {
              case WAIT_USER_ACTION:
                  containerNoConnect.setVisibility(View.VISIBLE);
                  tvBleDescribe.setVisibility(View.VISIBLE);
                  btnBleAction.setVisibility(View.VISIBLE);

                  tvBleTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.carcontrol_ic_v_ble_on), null, null, null);

                  title = "请开启蓝牙";
                  describe = "开启蓝牙并靠近车辆可使用车控功能";
                  btnText = "开启蓝牙";
                  break;
              case CONNECTING:
                  containerNoConnect.setVisibility(View.VISIBLE);
                  tvBleDescribe.setVisibility(View.GONE);
                  btnBleAction.setVisibility(View.INVISIBLE);

                  tvBleTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.carcontrol_ic_v_ble_on), null, null, null);

                  title = "蓝牙连接中，请靠近车辆";

                  break;
              case CONNECTED:
                  containerNoConnect.setVisibility(View.GONE);
                  break;
              case CONNECT_FAILED:
                  containerNoConnect.setVisibility(View.GONE);
                  tvBleDescribe.setVisibility(View.GONE);
                  btnBleAction.setVisibility(View.GONE);
                  break;

              default:
          }
          tvBleTitle.setText(title);
          tvBleDescribe.setText(describe);
          btnBleAction.setText(btnText);
          btnBleAction.setOnClickListener(dataAction -> {
              switch (state) {
                  case WAIT_USER_ACTION:
                      if (!presenter.checkLocationPermission()) {
                          return;
                      }
                      showOpenBtDialog();
                      break;
                  case CONNECT_FAILED:
                      checkBleState(true);
                      break;
                  default:
              }
          });

          curBleState = state;
      }
  }

  @Override
  public void onClickSwitch(boolean isCheck, CommandInfo commandInfo) {
    if (commandInfo == null) {
      return;
    }
    switch (commandInfo.getVehicleComponent()) {

        case 107:
            GIOTrackUtils.onEvent("carcontrol_airconditioningswitch_click", null);
            VehicleMainGioTrackUtils.onVehicleClickTrack("carcontrolpitclick", 17);
            // 26 is used unless the item carries an AC target temperature.
            int targetTemperature = 26;
            if (commandInfo instanceof ACCommandInfo) {
                targetTemperature = ((ACCommandInfo) commandInfo).getTargetTemperature();
            }
            if (!commandInfo.isCanUsed()) {
              showMutexHintText(commandInfo.getVehicleComponent());
              return;
            }
            executeCommandAC(isCheck, targetTemperature, true);
            break;
        case 108:
            GIOTrackUtils.onEvent("carcontrol_driverheatswitch_click", null);
            VehicleMainGioTrackUtils.onVehicleClickTrack("carcontrolpitclick", 19);
            presenter.executeCommandHeatDriver(isCheck);
            break;
        case 109:
            GIOTrackUtils.onEvent("carcontrol_copilotheatswitch_click", null);
            VehicleMainGioTrackUtils.onVehicleClickTrack("carcontrolpitclick", 21);
            presenter.executeCommandHeatSide(isCheck);
            break;
        case 119:
            GIOTrackUtils.onEvent("carcontrol_cleanswitch_click", null);
            VehicleMainGioTrackUtils.onVehicleClickTrack("carcontrolpitclick", 23);
            presenter.executeCommandAirClean(isCheck);
            break;
        case 127:
            VehicleMainGioTrackUtils.onVehicleClickTrack("carcontrolpitclick", 27);
            if (carBluetoothService.isConnected()) {
                isClickP2pControl = true;
                presenter.executeCommandLock(false, false);
            } else {
                showToast(getString(R.string.carcontrol_hint_connect_bluetooth));
            }
            break;
        case 128:
            VehicleMainGioTrackUtils.onVehicleClickTrack("carcontrolpitclick", 26);
            if (carBluetoothService.isConnected()) {
                isClickP2pLearn = true;
                presenter.executeCommandLock(false, false);
            } else {
              showToast(getString(R.string.carcontrol_hint_connect_bluetooth));
            }
            break;

        case 132:
            VehicleMainGioTrackUtils.onVehicleClickTrack("carcontrolpitclick", 42);
            if (!checkState()) {
                return;
            }
            startChargeManage();
            break;
        case 134:
        case 135:
            GIOTrackUtils.onEvent(commandInfo.getVehicleComponent() == 135 ? "carcontrol_hot_click"
                    : "carcontrol_cold_click", null);
            VehicleMainGioTrackUtils.onVehicleClickTrack("carcontrolpitclick", 17);
            if (!commandInfo.isCanUsed()) {
                showMutexHintText(commandInfo.getVehicleComponent());
                return;
            }
            executeETCACCommand(134 == commandInfo.getVehicleComponent(), isCheck, curSelectVin);
            break;
        case 136:
            if (!commandInfo.isCanUsed()) {
                showMutexHintText(commandInfo.getVehicleComponent());
                return;
            }
            // The first-use flag is cleared as soon as the hint dialog is shown, before the user
            // confirms.
            if (UserVehicleManager.getInstance().isFirstClickFastBlowSwitch()) {
                showFirstBlowRunHintDialog(curSelectVin, isCheck);
                UserVehicleManager.getInstance().setFirstClickFastBlowSwitch(false);
            } else {
                executeBlowCommand(isCheck, curSelectVin);
            }
            break;
        case 137:
            GIOTrackUtils.onEvent("carcontrol_sentry_click", null);
            GIOTrackGuardUtils.getInstance().gioSenderEvent("click_sentrymode_lovecar_sentry_switch", "点击-哨兵模式-爱车首页开关");
            // Guard switching first needs the disclaimers accepted; then the notification check
            // runs in guardNoticeAndSwitchCommand.
            if (VehicleGuideManager.getInstance().needShowDisclaimersDialog()) {
                guardDisclaimerDialog(true, isCheck);
            } else {
                guardNoticeAndSwitchCommand(isCheck);
            }
            break;
        default:
    }
  }

  /**
   * A non-empty stored charging bind record opens the bind page; otherwise the manage page opens.
   */
  private void startChargeManage() {
    String store = SharePreferenceUtils.getString("charg_bind_info", "last_user_charg_info", "");
    if(!TextUtils.isEmpty(store)){
      startActivity("/charge/ChargeBindAc");
    } else {
      startActivity("/charge/ChargeManageAc");
    }
  }

  @Override
  public void onClickSetting(CommandInfo data) {
      if (data == null) {
          return;
      }
      if (!checkState()) {
          return;
      }
      switch (data.getVehicleComponent()) {
          case 1:
          case 2:
              GIOTrackUtils.onEvent("carcontrol_morefunction_click", null);
              Intent intent = new Intent(getContext(), VehicleFunctionSettingsActivity.class);
              intent.putExtra("string_vin", this.curSelectVin);
              startActivity(intent);
              break;
          case 107:
              GIOTrackUtils.onEvent("carcontrol_airconditioning2nd_click", null);
              VehicleMainGioTrackUtils.onVehicleClickTrack("carcontrolpitclick", 18);
              if (getContext() == null) {
                  return;
              }
              presenter.setRequestCanceled(true);
            int targetTemperature = 26;
            if (data instanceof ACCommandInfo) {
                targetTemperature = ((ACCommandInfo) data).getTargetTemperature();
            }
            ReservationMainActivity.goReservation(1,
                    this.curSelectVin, targetTemperature, data.isCanUsed(),
                    MultiAdapterUtils.findMutexRunningComponent(adapter));
              break;
          case 108:
              GIOTrackUtils.onEvent("carcontrol_driverheat2nd_click", null);
              VehicleMainGioTrackUtils.onVehicleClickTrack("carcontrolpitclick", 20);
              if (getContext() == null) {
                  return;
              }
              presenter.setRequestCanceled(true);
              ReservationMainActivity.goReservation(2,
                      this.curSelectVin, data.isCanUsed(),
                      MultiAdapterUtils.findMutexRunningComponent(adapter));
              break;
          case 109:
              GIOTrackUtils.onEvent("carcontrol_copilotheat2nd_click", null);
              VehicleMainGioTrackUtils.onVehicleClickTrack("carcontrolpitclick", 22);
              if (getContext() == null) {
                  return;
              }
              presenter.setRequestCanceled(true);
              ReservationMainActivity.goReservation(3,
                      this.curSelectVin, data.isCanUsed(),
                      MultiAdapterUtils.findMutexRunningComponent(adapter));
              break;
          case 119:
              GIOTrackUtils.onEvent("carcontrol_clean2nd_click", null);
              VehicleMainGioTrackUtils.onVehicleClickTrack("carcontrolpitclick", 24);
              if (getContext() == null) {
                  return;
              }
              presenter.setRequestCanceled(true);
              ReservationMainActivity.goReservation(4,
                      this.curSelectVin, data.isCanUsed(),
                      MultiAdapterUtils.findMutexRunningComponent(adapter));
              break;
          case 127:
              VehicleMainGioTrackUtils.onVehicleClickTrack("carcontrolpitclick", 27);
              if (carBluetoothService.isConnected()) {
                  isClickP2pControl = true;
                  presenter.executeCommandLock(false, false);
              } else {
                  showToast(getString(R.string.carcontrol_hint_connect_bluetooth));
              }
              break;
          case 128:
              VehicleMainGioTrackUtils.onVehicleClickTrack("carcontrolpitclick", 26);
              if (carBluetoothService.isConnected()) {
                  isClickP2pLearn = true;
                  presenter.executeCommandLock(false, false);
              } else {
                  showToast(getString(R.string.carcontrol_hint_connect_bluetooth));
              }
              break;
          case 130:
              VehicleMainGioTrackUtils.onVehicleClickTrack("carcontrolpitclick", 25);
              break;

          case 132:
              VehicleMainGioTrackUtils.onVehicleClickTrack("carcontrolpitclick", 42);
              if (!checkState()) {
                  return;
              }
              startChargeManage();
              break;
          case 134:
              GIOTrackUtils.onEvent("carcontrol_cold2nd_click", null);
              VehicleMainGioTrackUtils.onVehicleClickTrack("carcontrolpitclick", 18);
              if (getContext() == null) {
                  return;
              }
              presenter.setRequestCanceled(true);
              ReservationMainActivity.goReservation(7,
                      this.curSelectVin, data.isCanUsed(),
                      MultiAdapterUtils.findMutexRunningComponent(adapter));
              break;
          case 135:
              GIOTrackUtils.onEvent("carcontrol_hot2nd_click", null);
              VehicleMainGioTrackUtils.onVehicleClickTrack("carcontrolpitclick", 18);
              if (getContext() == null) {
                  return;
              }
              presenter.setRequestCanceled(true);
              ReservationMainActivity.goReservation(6,
                      this.curSelectVin, data.isCanUsed(),
                      MultiAdapterUtils.findMutexRunningComponent(adapter));
              break;
          case 137:
              GIOTrackUtils.onEvent("carcontrol_sentry_click", null);
              if (getContext() == null) {
                  return;
              }
              if (VehicleGuideManager.getInstance().needShowDisclaimersDialog()) {
                  guardDisclaimerDialog(false, false);
              } else {
                  GIOTrackGuardUtils.getInstance().gioSenderEvent("click_sentrymode_into_home", "点击-哨兵模式-进入哨兵首页");
                  presenter.setRequestCanceled(true);
                  GuardMainActivity.navigation(this.curSelectVin);
              }
              break;
          case 138: {
              GIOTrackUtils.onEvent("carcontrol_voice_click", null);
              CarCacheManager.getInstance().setNeedShowMyCarTTSDot(false);
              VehicleService vService = ARouter.getInstance().navigation(VehicleService.class);
              if (null != vService) {
                vService.startTTS(mActivity);
              }
              break;
          }
          case 139:
              GIOTrackUtils.onEvent("carcontrol_welcome_click", null);
              startActivity("/mgCarControl/carinfo/WelcomeVoiceActivity");
              break;
          case 140: {
              GIOTrackUtils.onEvent("carcontrol_trip_click", null);
              VehicleService vehicleService = ARouter.getInstance().navigation(VehicleService.class);
              if (vehicleService != null) {
                vehicleService.startSchedule(mActivity);
              }
              break;
          }
          case 145:
              GIOTrackUtils.onEvent("carcontrol_traffic_click", null);
              startActivity("/mgDataFlow/FlowBuyActivity");
              break;
          // Shows loading and asks the presenter for the key list; the result handlers hide it
          // again.
          case 146: {
              GIOTrackUtils.onEvent("carcontrol_friend_click", null);
              Object service = ARouter.getInstance().navigation(VehicleService.class);
              if (service instanceof VehicleService) {
                  GIOTrackUtils.onEvent("carcontrol_mycarpitclick", new HashMap<String, Object>() {
                      {
                          put("status", TextUtils.isEmpty(LoginUserUtil.getUserId()) ? "未登录" : "正常");
                      }
                  });
              }
              showLoading();
              presenter.listVehicleBluetoothKey();
              break;
          }
          // Waits until the digital-key query has finished. An unsupported phone gets an info
          // popup. A key that needs activation or download shows the agreement popup, going
          // straight to activation or, for an owner K1 state, through a PIN check first; otherwise
          // the digital-key home page opens.
          case 149: {
              GIOTrackUtils.onEvent("carcontrol_cloudkey_click", null);
              String vin = this.curSelectVin;
              String userId = LoginUserUtil.getUserId();
              if (!VehicleDKUtils.hasFinishQueryDKInfoState(userId, vin)
                      || VehicleDKUtils.isQueryingDKInfo()) {
                  showToast(R.string.carcontrol_loading_data);
                  return;
              }
              if (getActivity() == null) {
                  return;
              }
              if (!VehicleDKUtils.isSupportDigitalKey()) {
                  VehicleDKUtils.showTwoActionPop(null, getActivity(), "提醒",
                          "你的手机暂不支持数据钥匙功能",
                          "我知道了", "查看适配手机列表",
                          null, null);
                  return;
              }
              boolean ownerK1State = VehicleDKUtils.getOwnerK1State(userId, vin, false);
              boolean needActiveOrDownloadKey = VehicleDKUtils.needActiveOrDownloadKey(userId, vin, true);
              String vinDKBleMac = UserVehicleManager.getInstance().getVinDKBleMac(vin, "");
              if (needActiveOrDownloadKey) {
                  VehicleDKUtils.setNeedShowActiveOrDownloadPop(userId, false);
                  if (!ownerK1State) {
                      VehicleDKUtils.showUserAgreementPop(getActivity(),
                              popupWindow -> VehicleDKUtils.navigationDKActivatePage(getContext(), vin, true, false, vinDKBleMac),
                              null);
                  } else {
                      VehicleDKUtils.showUserAgreementPop(getActivity(),
                              popupWindow -> onlyCheckPin(vin, () -> {
                                  hideProgress();
                                  if (isFront() && TextUtils.equals(vin, curSelectVin)) {
                                      VehicleDKUtils.navigationDKActivatePage(getContext(), vin, true, true, vinDKBleMac);
                                  }
                              }, this::hideProgress, () -> showProgress("")),
                              null);
                  }
                  return;
              }
              VehicleDKUtils.navigationDKHomePage(getContext(), vin);
              break;
          }
          default:
      }
  }

  @Override
  void onRequestListVehicleBluetoothKeySuccess(String vin, BluetoothKeyResponseBean info) {
      hideLoading();
      if (info != null && info.data != null) {
          List<BluetoothKeyResponseBean.BluetoothKeyData> bluetoothKeyDataList = (List<BluetoothKeyResponseBean.BluetoothKeyData>) info.data;
          CarStatusData carDataStatus = CarStatusData.getInstance(vin);

          if (carDataStatus.getGrantCarCount(bluetoothKeyDataList) <= 7) {
              Serializable extraInfo = getArguments()
                      .getSerializable(BaseVehicleContainerComponentFragment.KEY_EXTRA_INFO);
              if (extraInfo instanceof CarListInfoResponseBean.CarInfoDetail) {
                  if (((CarListInfoResponseBean.CarInfoDetail) extraInfo).isWhether_real_name_authentication()) {
                      if (carDataStatus.isBluetoothKey()) {
                          if (!SafeSharePreferenceUtil.getBoolean(LoginUserUtil.getUserName() + "_" + vin + "_check_protocal", false)) {
                              showAuthDialog(vin, v -> {
                                  Bundle bundle = new Bundle();
                                  bundle.putString("string_vin", vin);
                                  bundle.putSerializable("serializable_BluetoothKeyList",
                                          info.data);
                                  startActivityWithExtras("/mgCarControl/bluetooth/ManageBluetoothKeyActivity",
                                          bundle);
                              });
                          } else {
                              Bundle bundle = new Bundle();
                              bundle.putString("string_vin", vin);
                              bundle.putSerializable("serializable_BluetoothKeyList",
                                      info.data);
                              startActivityWithExtras("/mgCarControl/bluetooth/ManageBluetoothKeyActivity",
                                      bundle);
                          }
                      } else {
                          showToast(getString(R.string.carcontrol_no_bluetooh_permission));
                      }
                  } else {
                      showToast(getString(R.string.carcontrol_go_to_active_car));
                  }
              }
          } else {
              showToast(getString(R.string.carcontrol_authorize_limit));
          }
      }
  }

  /**
   * Confirm only acts while the checkbox is checked, and it stores acceptance under the user name
   * and VIN key checked above. The clickable span covers characters 7 to 17, so the layout text
   * must be at least 17 characters long or setSpan throws.
   */
  private void showAuthDialog(String vin, final View.OnClickListener listener) {
    final Dialog dialog = new Dialog(mActivity);
    dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    View view = LayoutInflater.from(mActivity)
            .inflate(R.layout.carcontrol_dialog_agreement_ensure, null);
    final CheckBox checkBox = view.findViewById(R.id.cb_protocal);
    TextView tvProtocol = view.findViewById(R.id.tv_protocal);
    Button btnCancel = view.findViewById(R.id.btn_cancel);
    final Button btnOk = view.findViewById(R.id.btn_confirm);
    checkBox.setOnCheckedChangeListener((compoundButton, isCheck) -> {
        if (isCheck) {
            btnOk.setTextColor(getResources().getColor(R.color.carcontrol_blue_dark_color));
        } else {
            btnOk.setTextColor(getResources().getColor(R.color.carcontrol_color_e8e8e8));
        }
    });
    tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    SpannableStringBuilder spanablebuilder =
            new SpannableStringBuilder(tvProtocol.getText().toString());
    spanablebuilder.setSpan(new ClickableSpan() {
      @Override
      public void onClick(View widget) {
          startActivity("/mgCarControl/bluetooth/BluetoothKeyProtocolActivity");
      }
    }, 7, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spanablebuilder.setSpan(
            new ForegroundColorSpan(getResources().getColor(R.color.carcontrol_3397FE)), 7, 17,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvProtocol.setText(spanablebuilder);
    btnCancel.setOnClickListener(view1 -> dialog.cancel());
    btnOk.setOnClickListener(view2 -> {
        if (checkBox.isChecked()) {
            SafeSharePreferenceUtil.putBoolean(LoginUserUtil.getUserName() + "_" + vin + "_check_protocal", true);
            dialog.cancel();
            if (listener != null) {
                listener.onClick(view2);
            }
        }
    });
    if (checkBox.isChecked()) {
      btnOk.setTextColor(getResources().getColor(R.color.carcontrol_blue_dark_color));
    } else {
      btnOk.setTextColor(getResources().getColor(R.color.carcontrol_color_e8e8e8));
    }
    dialog.setContentView(view);
    dialog.setCancelable(false);
    dialog.show();
  }

  @Override
  void onRequestListVehicleBluetoothKeyFailed(String vin, String errorMsg) {
    hideLoading();
    ErrorCodeUtils.showErrorHint(vin, errorMsg);
  }

  /**
   * Bluetooth command type in progress, -1 for none; set through the presenter, read by
   * getVehicleCommandStateList and reset in onExecCommandSuccess.
   */
  private int executingBluetoothCommandType = -1;

  @Override
  public void setHasBluetoothCommandExecuting(int commandType) {

    this.executingBluetoothCommandType = commandType;
  }

  @Override
  public void onRequestCarControlStateSuccess(String vin, int commandId) {
      super.onRequestCarControlStateSuccess(vin, commandId);
      // Stops the polling timer and clears executing before the success UI runs.
      presenter.cancelRequestCommandTimer();
      presenter.setHasCommandExecuting(false);
      internalProcessVehicleCommandSuccess(commandId);
  }

  @Override
  public void onVerifyPinCodeSuccess(String vin, int commandId, String safePinCode) {
      super.onVerifyPinCodeSuccess(vin, commandId, safePinCode);
      // 1015 opens navigation and 1031 checks parking memory once the PIN is verified.
      if (1015 == commandId) {
          presenter.setHasCommandExecuting(false);
          goNavigation(getLocationInfo());
      } else if (1031 == commandId) {
          presenter.setHasCommandExecuting(false);
          presenter.findParkingMemoryIsForbidden(vin);
      }
  }

  @Override
  public void onExecuteRemoteControlCommandCompleted(String vin, String safePinCode, int commandId) {
      if(null != presenter){
          presenter.setHasCommandExecuting(false);
      }

  }

  /**
   * For each successful command: update the cached flag, toast, post 10000 with state 2 so other
   * listeners sync, then redraw. Lock and unlock also flip the paired button, and unlock stops the
   * find timer. 1011 and 1012 only post the event.
   */
  private void internalProcessVehicleCommandSuccess(int commandId) {
    switch (commandId) {
        case 1000:
            bonnet = true;
            showCommandExecToastByCommandType(1000, true);
            postEvent(10000, new VehicleCommandState(1000, 2));
            showVehicleCommandState(new VehicleCommandState(commandId, 2));
            break;
      case 1001:
          boot = true;
          showCommandExecToastByCommandType(1001, true);
          postEvent(10000, new VehicleCommandState(1001, 2));
          showVehicleCommandState(new VehicleCommandState(commandId, 2));
          break;
        case 1002:
            lock = true;
            showCommandExecToastByCommandType(1002, true);
            postEvent(10000, new VehicleCommandState(1002, 2));
            showVehicleCommandState(new VehicleCommandState(commandId, 2));
            showVehicleCommandState(new VehicleCommandState(1003, 3, true));
            break;
        case 1003:
            lock = false;
            showCommandExecToastByCommandType(1003, true);
            postEvent(10000, new VehicleCommandState(1003, 2));
            presenter.closeFindCarTimer();
            showVehicleCommandState(new VehicleCommandState(commandId, 2));
            showVehicleCommandState(new VehicleCommandState(1002, 3, true));
            break;
        case 1004:
            showCommandExecToastByCommandType(1004, true);
            postEvent(10000, new VehicleCommandState(1004, 2));
            showVehicleCommandState(new VehicleCommandState(commandId, 2));
            presenter.startFindCarTimer();
            break;
      case 1005:
          // With function permission "2-1-8-1-0" the toast comes from a string resource; otherwise
          // fixed text is used.
          showToast(UserVehicleManager.getInstance().hasVehicleFuncPermission("2-1-8-1-0") ? UIUtils.getString(R.string.carcontrol_text_ac_running_with_duv) : "空调已开启，将于10分钟后自动关闭");
          postEvent(10000, new VehicleCommandState(1005, 2));
          showVehicleComponentState(107, 2, true);
          break;
      case 1006:
          showToast("空调已关闭");
          postEvent(10000, new VehicleCommandState(1006, 2));
          showVehicleComponentState(107, 2, false);
          break;
      case 1007:
          showToast("主驾已开始加热，将于10分钟后自动关闭");
          postEvent(10000, new VehicleCommandState(1007, 2));
          showVehicleComponentState(108, 2, true);
          break;
      case 1008:
          showToast("主驾加热已关闭");
          postEvent(10000, new VehicleCommandState(1008, 2));
          showVehicleComponentState(108, 2, false);
          break;
      case 1009:
          showToast("副驾已开始加热，将于10分钟后自动关闭");
          postEvent(10000, new VehicleCommandState(1009, 2));
          showVehicleComponentState(109, 2, true);
          break;
      case 1010:
          showToast("副驾加热已关闭");
          postEvent(10000, new VehicleCommandState(1010, 2));
          showVehicleComponentState(109, 2, false);
          break;
      case 1013:
          showToast("空气净化器已开启，将于10分钟后自动关闭");
          postEvent(10000, new VehicleCommandState(1013, 2));
          showVehicleComponentState(119, 2, true);
          break;
      case 1014:
          showToast("空气净化器已关闭");
          postEvent(10000, new VehicleCommandState(1014, 2));
          showVehicleComponentState(119, 2, false);
          break;
        case 1021:
            showToast(UserVehicleManager.getInstance().hasVehicleFuncPermission("2-1-8-1-0") ? UIUtils.getString(R.string.carcontrol_text_blow_running_with_duv) : "通风已开启，将于10分钟后自动关闭");
            postEvent(10000, new VehicleCommandState(commandId, 2));
            showVehicleComponentState(136, 2, true);
            break;
        case 1022:
            showToast("通风已关闭");
            postEvent(10000, new VehicleCommandState(commandId, 2));
            showVehicleComponentState(136, 2, false);
            break;
      case 1023:
          showToast(UserVehicleManager.getInstance().hasVehicleFuncPermission("2-1-8-1-0") ? UIUtils.getString(R.string.carcontrol_text_ac_refrigeration_running_with_duv) : "空调制冷已开启，将于10分钟后自动关闭");
          postEvent(10000, new VehicleCommandState(commandId, 2));
          showVehicleComponentState(134, 2, true);
          break;
      case 1024:
          showToast("空调制冷已关闭");
          postEvent(10000, new VehicleCommandState(commandId, 2));
          showVehicleComponentState(134, 2, false);
          break;
      case 1025:
          showToast(UserVehicleManager.getInstance().hasVehicleFuncPermission("2-1-8-1-0") ? UIUtils.getString(R.string.carcontrol_text_ac_heating_running_with_duv) : "空调制热已开启，将于10分钟后自动关闭");
          postEvent(10000, new VehicleCommandState(commandId, 2));
          showVehicleComponentState(135, 2, true);
          break;
      case 1026:
          showToast("空调制热已关闭");
          postEvent(10000, new VehicleCommandState(commandId, 2));
          showVehicleComponentState(135, 2, false);
          break;
      case 1011:
          postEvent(10000, new VehicleCommandState(1011, 2));
          break;
      case 1012:
          postEvent(10000, new VehicleCommandState(1012, 2));
          break;
      case 1027:
          GIOTrackGuardUtils.getInstance().gioSenderEvent("click_sentrymode_opened", "状态-哨兵模式-已开启");
          postEvent(10000, new VehicleCommandState(1027, 2));
          // Checked before item 137 is set on below, so the activation toast appears only when
          // getGuardCommandState returns false.
          if (!VehicleControlCommandStateUtils.getGuardCommandState(adapter)) {
              showToast("哨兵模式已激活");
          }
          showVehicleComponentState(137, 2, true);
          break;
      case 1028:
          GIOTrackGuardUtils.getInstance().gioSenderEvent("click_sentrymode_closed", "状态-哨兵模式-已关闭");
          postEvent(10000, new VehicleCommandState(1028, 2));
          showToast("哨兵模式已关闭");
          showVehicleComponentState(137, 2, false);
          break;
        default:
    }
  }

  @Override
  public void onRequestCarControlStateSuccess(String vin, String callback, int commandId) {
    super.onRequestCarControlStateSuccess(vin, callback, commandId);
    internalProcessVehicleCommandSuccess(commandId);
  }

  /**
   * Guard commands are passed to the base class's guard-executing handler; every other command is
   * treated as finished at once.
   */
  @Override
  public void onRequestCarControlStateExecuting(String vin, int commandId) {
    if (commandId == 1027 ||
        commandId == 1028) {
      super.onRequestCarControlGuardStateExecuting(vin, commandId);
    } else {
      onRequestCarControlStateSuccess(vin, commandId);
    }
  }

  @Override
  public void onRequestCarControlStateFail(String vin, String callback, int commandId) {
    super.onRequestCarControlStateFail(vin, callback, commandId);
    internalProcessCarControlStateFail(callback, commandId, true);
  }

  @Override
  public void onFinishedRequestCommandStateTimer(String vin, String errorMsg, int commandId) {
    // A polling timeout is a failure without a message; for 1027 an extra long toast is shown.
    super.onFinishedRequestCommandStateTimer(vin, errorMsg, commandId);
    internalProcessCarControlStateFail("", commandId, false);
    if (getActivity() == null){
      return;
    }
    if (commandId == 1027) {
      MGToast.showLongToast(getActivity(), getResources().getString(R.string.carcontrol_guard_timeout_hint), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, CarControlConstants.TOAST_OFFSET);
    }
  }

  @Override
  public void onRequestCarControlStateFail(String vin, String callback, String errorMsg,
                                           int commandId) {
    super.onRequestCarControlStateFail(vin, callback, errorMsg, commandId);
    internalProcessCarControlStateFail(errorMsg, commandId, true);
  }

  /**
   * Shows the message only when hasErrorMessage is set, it is non-empty, the fragment is visible,
   * and it does not start with "03". Then it stops polling, clears executing and restores the
   * button: a failed unlock while lock is true gives state 3 with init false, the pre-ending icon.
   */
  @Override
  void internalProcessCarControlStateFail(String errorMessage,
                                          int commandId,
                                          boolean hasErrorMessage) {
      if (hasErrorMessage) {
          if (!TextUtils.isEmpty(errorMessage) &&
                  errorMessage.startsWith("03") &&
                  isSupportVisible()) {
              // messages starting with "03" are not shown
          } else if (!TextUtils.isEmpty(errorMessage) && isSupportVisible()) {
              showToast(errorMessage);
          }
      }
      presenter.cancelRequestCommandTimer();
      presenter.setHasCommandExecuting(false);
      switch (commandId) {
          case 1000:
              showVehicleCommandState(new VehicleCommandState(commandId, bonnet ? 2 : 3, false));
              break;
          case 1001:
              showVehicleCommandState(new VehicleCommandState(commandId, boot ? 2 : 3, false));
              break;
        case 1002:
            showVehicleCommandState(new VehicleCommandState(commandId, lock ? 2 : 3, false));
              break;
          case 1003:
              showVehicleCommandState(new VehicleCommandState(commandId, lock ? 3 : 2, false));
          break;
        default:
            showVehicleCommandState(new VehicleCommandState(commandId, 3, false));
        break;
      }
  }
  private void cancelRequestReservationList() {
      if (requestReservationListSubscription != null && !requestReservationListSubscription.isDisposed()) {
          requestReservationListSubscription.dispose();

      }
  }

  @Override
  public void onExecuteRemoteControlCommandFail(String vin, int commandId, String errorMessage) {
    super.onExecuteRemoteControlCommandFail(vin, commandId, errorMessage);
    // isSupportVisible is passed as the hasErrorMessage flag, so a hidden fragment shows no
    // message.
    internalProcessCarControlStateFail(errorMessage, commandId, isSupportVisible());
  }

  /**
   * Maps the Bluetooth command to a type, 999999 for any other command, for StatusManager. This
   * and clearing the executing type happen before the front check, so they also run in the
   * background; when not in front only the P2P flags are reset.
   */
  @Override
  public void onExecCommandSuccess(CarCommand command, String vin) {

      int commandType;
      switch (command) {
          case BASE_BOOT_UNLOCK:
              commandType = 1001;
              break;
          case BASE_DOOR_LOCK:
              commandType = 1002;
              break;
          case BASE_DOOR_UNLOCK:
              commandType = 1003;
              break;
          default:
              commandType = 999999;
      }

      executingBluetoothCommandType = -1;

      StatusManager.getInstance().onRemoteCommandUpData(commandType, curSelectVin);

      if (!isFront() || command == null)

      {
          resetP2PState();
          return;

      }

      presenter.cancelBleRequestCommandTimer();
      presenter.setHasCommandExecuting(false);
      switch (command) {
          case BASE_BOOT_UNLOCK:
              boot = true;
              showCommandExecToastByCommandType(1001, true);
              showVehicleCommandState(new VehicleCommandState(1001, 2));

              break;
          case BASE_DOOR_LOCK:
              lock = true;
              if (isFront() && (!isClickP2pLearn || !isClickP2pControl)) {
                  showCommandExecToastByCommandType(1002, true);
              }
            showVehicleCommandState(new VehicleCommandState(1002, 2));
            showVehicleCommandState(new VehicleCommandState(1003, 3, true));

              break;
          case BASE_DOOR_UNLOCK:
              lock = false;
              presenter.closeFindCarTimer();
              showVehicleCommandState(new VehicleCommandState(1003, 2));
              showVehicleCommandState(new VehicleCommandState(1002, 3, true));
              // After an unlock started from a P2P component, the fragment leaves front and posts
              // 10005 instead of showing the normal toast.
              if (isClickP2pLearn) {
                  setFront(false);
                  postEvent(10005, null);
              } else if (isClickP2pControl) {
                  setFront(false);
                  postEvent(10005, null);
                  showToast("自主泊车模块，尚未移植");
              } else {
                  if (isFront()) {
                      showToast("解锁成功");
                  }
              }
              resetP2PState();
              break;
      }
      // Both P2P flags are cleared whatever the command was.
      isClickP2pLearn = false;
      isClickP2pControl = false;
  }

  @Override
  public void onExecCommandFailed(CarCommand command, String vin) {
    // Not in front: only the P2P flags are reset and no state is restored.
    if (!isFront() || command == null) {
      resetP2PState();
      return;
    }
    presenter.setHasCommandExecuting(false);
        presenter.cancelBleRequestCommandTimer();
      switch (command) {
          case BASE_BOOT_UNLOCK:
              // Restores from the cached flags and, while in front, asks the presenter for the
              // error dialog of that command.
              showVehicleCommandState(new VehicleCommandState(1001, boot ? 2 : 3, false));
              if (isFront()) {
                  presenter.showErrorDialog(vin, CarCommand.BASE_BOOT_UNLOCK);
              }
              break;
          case BASE_DOOR_LOCK:
              showVehicleCommandState(new VehicleCommandState(1002, lock ? 2 : 3, false));
              if (isFront()) {
                  presenter.showErrorDialog(vin, CarCommand.BASE_DOOR_LOCK);
              }
              break;
          case BASE_DOOR_UNLOCK:
              showVehicleCommandState(new VehicleCommandState(1003, lock ? 3 : 2, false));
              if (isClickP2pLearn) {
                  setFront(false);
                  postEvent(10005, null);
              } else if (isClickP2pControl) {
                  setFront(false);
                  postEvent(10005, null);
              } else {
                  if (isFront()) {
                      presenter.showErrorDialog(vin, CarCommand.BASE_DOOR_UNLOCK);
                  }
              }
              resetP2PState();
              break;
      }
      resetP2PState();
  }

  /**
   * checkState shows its toast only for user-triggered requests; nothing is posted while a guide
   * is already showing. Event 10012 hands the request on.
   */
  final void processShowGuideEvent(boolean isResponseByUserAction) {
      if (!checkState(isResponseByUserAction)) {
          return;
      }
      if (VehicleGuideManager.getInstance().isShowingGuide()) {
          return;
      }
      postEvent(10012, true);
  }

  /**
   * Needs list items, a linear layout manager and the control area; otherwise it skips to the next
   * part (10011). More than three items adds the scrolling page, and permission "2-2-2-1-0" adds
   * the P2P page.
   */
  private void prepareShowGuide(View llCarInfo) {
      if (rvVCommand != null && adapter != null && adapter.getItemCount() > 0) {
          RecyclerView.LayoutManager layoutManager = rvVCommand.getLayoutManager();
          if (!(layoutManager instanceof LinearLayoutManager)) {
              prepareShowNextPartGuide();
              return;
          }
          View llCarControl = this.llCarControl;
          if (llCarControl == null) {
              prepareShowNextPartGuide();
              return;
          }
          VehicleGuideManager.getInstance().setShowingGuide(true);
          boolean hasCommandMoreThanThree = adapter.getItemCount() > 3;
          boolean hasP2pPermission = containPermission("2-2-2-1-0");
          show_1_3_guide(rvVCommand, (LinearLayoutManager) layoutManager, llCarControl,
                  llCarInfo,
                  hasCommandMoreThanThree, hasP2pPermission);
      } else {
          prepareShowNextPartGuide();
      }
  }

    private void resetRecyclerViewToFirst() {
        if (null != rvVCommand) {
            rvVCommand.scrollToPosition(0);
        }
    }

  /**
   * First guide page: highlights the control area, trimmed by 15 dp at the bottom when the list is
   * GONE. The Bluetooth area is added only without digital-key permission and with llCarInfo
   * visible. Each lambda recomputes its rectangle from the live view; removing this page starts
   * show_2_3_Guide.
   */
  private void show_1_3_guide(RecyclerView recyclerView,
                              LinearLayoutManager layoutManager,
                              View llCarControl,
                              View llCarInfo,
                              boolean hasCommandMoreThanThree,
                              boolean hasP2pPermission) {
      boolean canShowBleGuide = llCarInfo != null && llCarInfo.getVisibility() == View.VISIBLE;
      Rect page1Rect = getGlobalVisibleRect(llCarControl);
      int page1RectPadding = UIUtils.dip2px(5);
      int page2RectPadding = recyclerView.getVisibility() == View.GONE ? UIUtils.dip2px(15) : 0;
      RectF page1RectF =
              new RectF(page1Rect.left, page1Rect.top, page1Rect.right, page1Rect.bottom - page2RectPadding);

      VehicleGuideManager.getInstance().setSkipGuide(false);
      boolean hasDKPermission = UserVehicleManager.getInstance().checkVehicleFunctionCodeValid(
              curSelectVin, VehicleDKUtils.obtainDKFunctionCode());
      GuidePage guidePage = VehicleGuideManager.getInstance()
              .generateGuidePage(R.layout.carcontrol_view_guide_2_skip, this::listenerAndProcessGuideSkipEvent)
              .addHighLight(page1RectF, HighLight.Shape.ROUND_RECTANGLE, page1RectPadding,
                      new VehiclePage1Guide(R.layout.carcontrol_view_guide_2_page1, Gravity.TOP,
                              UIUtils.dip2px(16), canShowBleGuide, hasDKPermission), rectF -> {
                          Rect rect = getGlobalVisibleRect(llCarControl);
                          return new RectF(rect.left, rect.top, rect.right, rect.bottom);
                      });

      if(!hasDKPermission) {
          if (canShowBleGuide) {
              // Half the Bluetooth view's height is passed where the padding goes, e.g. 120 px
              // gives 60.
              int bleViewHeight = llCarInfo.getHeight();
              RectF bleRectF = new RectF(getGlobalVisibleRect(llCarInfo));
              guidePage.addHighLight(bleRectF, HighLight.Shape.ROUND_RECTANGLE,
                      bleViewHeight >> 1, new VehiclePageBleAnimGuide(R.layout
                              .carcontrol_view_guide_2_anim_ble,
                              5, llCarInfo.getWidth(), llCarInfo), rectF -> new RectF(getGlobalVisibleRect(llCarInfo)));
          }
      }

      VehicleGuideManager.getInstance()
              .generateController(this, LABEL_GUIDE_2_3, true,
                  new VehicleControlComponentFragment.SimpleControllerListener() {
                      @Override
                      public void onRemoved(Controller controller) {
                          show_2_3_Guide(recyclerView, layoutManager, hasCommandMoreThanThree, hasP2pPermission);
                      }
                  }, guidePage).show();
  }

  /**
   * Shows the P2P page at once if the P2P item is the last fully visible one; otherwise a scroll
   * listener waits for that, removes itself, then shows it.
   */
  final void showHaveP2pComponentsGuide(RecyclerView recyclerView,
                                        LinearLayoutManager layoutManager, int p2pComponentPosition) {
      int lastCompletelyVisibleItemPosition =
              ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
      if (p2pComponentPosition == lastCompletelyVisibleItemPosition) {
          internalShowP2pComponentsGuide(layoutManager, p2pComponentPosition);
      } else {
          recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
              @Override
              public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                  int lastCompletelyVisibleItemPosition =
                          layoutManager.findLastCompletelyVisibleItemPosition();
                  if (p2pComponentPosition == lastCompletelyVisibleItemPosition) {
                      recyclerView.removeOnScrollListener(this);
                      internalShowP2pComponentsGuide(layoutManager,
                              p2pComponentPosition);
                  }
              }
          });
      }
  }

  final void internalShowP2pComponentsGuide(LinearLayoutManager layoutManager,
                                            int p2pComponentPosition) {

      View p2pView = layoutManager.findViewByPosition(p2pComponentPosition - 1);
      View p2pView2 = layoutManager.findViewByPosition(p2pComponentPosition);

      if (p2pView == null || p2pView2 == null) {
          prepareShowNextPartGuide();
          return;
      }

      VehicleGuideManager.getInstance().setSkipGuide(false);

      int padding = UIUtils.dip2px(5);
      HighlightOptions options = new HighlightOptions.Builder().setRelativeGuide(
              new VehicleP2pGuide(R.layout.carcontrol_view_guide_2_p2p, Gravity.TOP,
                      UIUtils.dip2px(16))).build();

      GuidePage guidePage = VehicleGuideManager.getInstance()
              .generateGuidePage(R.layout.carcontrol_view_guide_2_skip,
                      this::listenerAndProcessGuideSkipEvent)
              .addHighLight(p2pView, HighLight.Shape.ROUND_RECTANGLE, padding,
                      0, new VehiclePageLeftGuide(R.layout.carcontrol_view_guide_2_p2p_i_know,
                              3) {
                          @Override
                          public void onLayoutInflated(View view, Controller controller) {
                              super.onLayoutInflated(view, controller);
                              listenerAndProcessPageNextEvent(view, controller);
                          }
                      }).addHighLightWithOptions(p2pView2, HighLight.Shape.ROUND_RECTANGLE,
                      padding, 0, options);

      VehicleGuideManager.getInstance()
              .generateController(this, LABEL_GUIDE_2_2, true,
                  new VehicleControlComponentFragment.SimpleControllerListener() {
                      @Override
                      public void onRemoved(Controller controller) {
                          prepareShowNextPartGuide();
                      }
                  }, guidePage).show();
  }

  /**
   * Finds component 127's position. With more than three items a two-highlight page covers the
   * list from the screen's left edge, and the animator scrolls to the P2P item or, without one, to
   * the last item (6 items gives 5). Afterwards the P2P page runs if permitted and found.
   */
  final void show_2_3_Guide(RecyclerView recyclerView, LinearLayoutManager layoutManager,
                            boolean hasCommandMoreThanThree, boolean hasP2pComponent) {

      int p2pComponentPosition = VehicleGuideManager.getInstance().findVehicleComponentInAdapter(127, adapter.getItems());

      if (hasCommandMoreThanThree) {
          VehicleGuideManager.getInstance().setSkipGuide(false);
          Rect recyclerViewRect = getGlobalVisibleRect(recyclerView);
          RectF page2RectF =
                  new RectF(0, recyclerViewRect.top, recyclerViewRect.right, recyclerViewRect.bottom);
          int padding = UIUtils.dip2px(5);
          GuidePage guidePage = VehicleGuideManager.getInstance()
                  .generateGuidePage(R.layout.carcontrol_view_guide_2_skip,
                          this::listenerAndProcessGuideSkipEvent)
                  .addHighLight(page2RectF, HighLight.Shape.ROUND_RECTANGLE, padding,
                          new VehiclePage1Guide(R.layout.carcontrol_view_guide_2_page2, Gravity.TOP,
                                  UIUtils.dip2px(16), true, false), rectF -> {
                              RectF highlightRect = new RectF(getGlobalVisibleRect(recyclerView));
                              highlightRect.left = 0;
                              return highlightRect;
                          })
                  .addHighLight(page2RectF, HighLight.Shape.ROUND_RECTANGLE, padding,
                          new VehicleRvAnimatorScrollGuide(R.layout.carcontrol_view_guide_2_page2_animator, 3,
                                  0, recyclerView, p2pComponentPosition >= 0 ? p2pComponentPosition : adapter.getItemCount() - 1), rectF -> {
                              RectF highlightRect = new RectF(getGlobalVisibleRect(recyclerView));
                              highlightRect.left = 0;
                              return highlightRect;
                          });
          VehicleGuideManager.getInstance()
                  .generateController(this, LABEL_GUIDE_2_1, true, new VehicleControlComponentFragment.SimpleControllerListener() {
                      @Override
                      public void onRemoved(Controller controller) {
                          if (hasP2pComponent && p2pComponentPosition >= 0) {
                              showHaveP2pComponentsGuide(recyclerView, layoutManager, p2pComponentPosition);
                          } else {
                              prepareShowNextPartGuide();
                          }
                      }
                  }, guidePage).show();
      } else if (hasP2pComponent) {
          if (p2pComponentPosition >= 0) {
              showHaveP2pComponentsGuide(recyclerView, layoutManager, p2pComponentPosition);
          } else {
              prepareShowNextPartGuide();
          }
      } else {
          prepareShowNextPartGuide();
      }

  }

  /**
   * Runs only when the guide manager asks for it and the list has a linear layout manager.
   */
  private void prepareShowDKActivateGuide() {
      if (!VehicleGuideManager.getInstance().needShowDKActivateGuide()) {
          return;
      }
      if (rvVCommand == null || !(rvVCommand.getLayoutManager() instanceof LinearLayoutManager)) {
          return;
      }
      showDKActivateGuide((LinearLayoutManager) rvVCommand.getLayoutManager());
  }

  /**
   * Component 149 must be fully visible and laid out; otherwise no guide is shown and nothing is
   * posted.
   */
  private void showDKActivateGuide(LinearLayoutManager linearLayoutManager) {
      if (adapter == null) {
          return;
      }

      int activateGuidePosition =
              VehicleGuideManager.getInstance().findVehicleComponentInAdapter(149, adapter.getItems());
      int allItemCount = adapter.getItemCount();
      if (activateGuidePosition < 0) {
          return;
      }
      int firstCompleteVisibleItemPosition =
              linearLayoutManager.findFirstCompletelyVisibleItemPosition();
      int lastCompletelyVisibleItemPosition =
              linearLayoutManager.findLastCompletelyVisibleItemPosition();
      if (activateGuidePosition >= firstCompleteVisibleItemPosition &&
              activateGuidePosition <= lastCompletelyVisibleItemPosition) {
          View dkActivateGuideView =
                  linearLayoutManager.findViewByPosition(activateGuidePosition);
          if (dkActivateGuideView == null) {
              return;
          }
          int padding = UIUtils.dip2px(5);
          SimpleControllerListener controllerListener = new VehicleControlComponentFragment.SimpleControllerListener() {
          };
          GuidePage guidePage = VehicleGuideManager.getInstance()
                  .generateGuidePage()
                  .addHighLight(dkActivateGuideView, HighLight.Shape.ROUND_RECTANGLE, padding, 0,
                          new VehicleDKGuide(R.layout.carcontrol_view_guide_2_dk, 5, allItemCount));
          VehicleGuideManager.getInstance().generateController(this, LABEL_GUIDE_DK, true, controllerListener, guidePage).show();
      }
  }


    /**
     * Event 10011 hands the guide chain on to the next part.
     */
    final void prepareShowNextPartGuide() {
        postEvent(10011, true);
    }

  private void listenerAndProcessGuideSkipEvent(View guideView, Controller controller) {
      if (guideView == null || controller == null) {
          return;
      }
      View tvGuideSkip = guideView.findViewById(R.id.tv_guide_skip);
      if (tvGuideSkip == null) {
          return;
      }
      // Skip posts 10014 to scroll the list back, records the guide as seen and skipped, then
      // removes the controller.
      tvGuideSkip.setOnClickListener(v -> {
          postEvent(10014);
          VehicleGuideManager.getInstance().setFirstShowGuide(false);
          VehicleGuideManager.getInstance().setShowingAndSkipState(false, true);
          controller.remove();
      });
  }

  final void listenerAndProcessPageNextEvent(View guideView, Controller controller) {
      if (guideView == null || controller == null) {
          return;
      }

      View ivGuideIKnow = guideView.findViewById(R.id.iv_guide_i_know);
      if (ivGuideIKnow == null) {
          return;
      }

      ivGuideIKnow.setOnClickListener(v -> controller.showNextPage());
  }

  private Rect getGlobalVisibleRect(View view) {
      Rect rect = new Rect();
      view.getGlobalVisibleRect(rect);
      return rect;
  }

  /**
   * With notifications disabled it shows the notice dialog and sends nothing; otherwise it resets
   * the start progress to 0 and sends the guard command.
   */
  private void guardNoticeAndSwitchCommand(boolean isCheck) {
      if (getActivity() == null) {
          return;
      }
      if (!NotificationManagerCompat.from(getActivity()).areNotificationsEnabled()) {
          guardNoticeDialog();
      } else {
          if (isCheck) {
              GIOTrackGuardUtils.getInstance().gioSenderEvent("click_sentrymode_immediate_open", "点击-哨兵模式-立即开启");
          } else {
              GIOTrackGuardUtils.getInstance().gioSenderEvent("click_sentrymode_immediate_close", "点击-哨兵模式-关闭哨兵模式");
          }
          GuardModeStartProgress.getInstance().setProgress(0);
          presenter.executeCommandGuard(isCheck);
      }
  }

  /**
   * Agreeing either continues the switch or opens the guard home page; tryToSwitchCommand picks
   * which.
   */
  public void guardDisclaimerDialog(boolean tryToSwitchCommand, boolean isCheck) {
      GuardDisclaimersDialog dialog = (GuardDisclaimersDialog) Fragment.instantiate(getActivity(), GuardDisclaimersDialog.class.getName());
      dialog.setCancelable(false);
      dialog.setAgreeClickListener(v -> {
          if (tryToSwitchCommand) {
              guardNoticeAndSwitchCommand(isCheck);
          } else {
              // 跳转哨兵
              presenter.setRequestCanceled(true);
              GuardMainActivity.navigation(curSelectVin);
          }
      });
      FragmentTransaction ft = getChildFragmentManager().beginTransaction();
      String simpleName = CarControlErrorDialog.class.getSimpleName();
      // The dialog is added under the CarControlErrorDialog tag.
      ft.add(dialog, simpleName);
      ft.commitAllowingStateLoss();
  }

  private void guardNoticeDialog() {
      GuardNoticeDialog guardNoticeDialog = (GuardNoticeDialog) Fragment.instantiate(getActivity(), GuardNoticeDialog.class.getName());
      guardNoticeDialog.setNoticeHint(getString(R.string.carcontrol_guard_dialog_notice_switch_hint));
      FragmentTransaction ft = getChildFragmentManager().beginTransaction();
      String simpleName = CarControlErrorDialog.class.getSimpleName();
      ft.add(guardNoticeDialog, simpleName);
      ft.commitAllowingStateLoss();
  }

  /**
   * Toasts a formatted hint naming the running mutex component; nothing is shown when none is
   * running (-1).
   */
  private void showMutexHintText(int commandType) {
    if (adapter == null || getContext() == null) {
      return;
    }
    int mutexComponent = MultiAdapterUtils.findMutexRunningComponent(adapter);
    if (-1 == mutexComponent) {
      return;
    }
    String mutexHintText = MutexVehicleComponentUtils.getAndFormatMutexComponent(getContext(),
            mutexComponent, commandType);
    showToast(mutexHintText);
  }

  @Override
  public void onExecuteRemoteControlCommandSuccess(String vin, int commandId, String safePinCode) {
      super.onExecuteRemoteControlCommandSuccess(vin, commandId, safePinCode);
      // 1032 is cancelled in the command manager right after its send succeeds. Guard commands
      // store their safePinCode under the VIN and id key that the push handlers in
      // onReceiverMessage look up later.
      if (commandId == 1032) {
          vehicleRemoteCommandExecuteManager.cancelCommand(commandId, curSelectVin);
      } else if (commandId == 1027 ||
              commandId == 1028 ||
              commandId == 1030) {
          GuardStorageCommandId.getInstance()
                  .addCommandId(GuardStorageCommandId.getInstance().guardStorageKey(vin, commandId), safePinCode);
      }
  }

  @Override
  public void onVerifyAuthCodeSuccess() {

  }

  @Override
  public void onVerifyAuthCodeFail(String message) {

  }

  @Override
  public void onStartExecuteRemoteCommand(String vin, int commandId) {
      super.onStartExecuteRemoteCommand(vin, commandId);
      // Shows the loading state (4) through the VIN-aware state object as soon as a remote command
      // starts.
      refreshControlLoading(vin, commandId);
  }

  private void refreshControlLoading(String vin, int commandType) {
    showVehicleCommandState(new VehicleCommandState(vin, commandType, 4));
  }

    /**
     * Both callbacks have empty defaults, so anonymous listeners override only what they need,
     * usually onRemoved.
     */
    interface SimpleControllerListener extends Controller.OnControllerListener {
        default void onShowed(Controller controller) {

    }

        default void onRemoved(Controller controller) {

    }
    }

  @Override
  protected boolean isRegisterEventBus() {
    return true;
  }

  @Override
  protected boolean needProcessCarControlEvents() {
    return true;
  }

}
