/*
 * Shows one status of logistics orders as a paged list that pulls to refresh and pushes to load
 * more. Refreshes, load-more, "log" filter broadcasts and a matching activity result all set page
 * and call getData, which sends the filter fields with the page and merges the reply into
 * listBeans. The adapter holds that same list object and draws each order, with buttons that open
 * the contract viewer, contract confirmation or tracking screens. The receiver is registered on
 * the host activity in initViews and unregistered in onDestroy, so these two must stay paired.
 */
package com.evnoto.dsgoods.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.activity.ContractSureActivity;
import com.evnoto.dsgoods.activity.LogOrderDetailActivity;
import com.evnoto.dsgoods.activity.OperationTrackActivity;
import com.evnoto.dsgoods.activity.WebViewActivity;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.LogOrder;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.SimpleFooter;
import com.evnoto.dsgoods.tools.SimpleHeader;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 物流订单已完成列表
 */

@SuppressLint("ValidFragment")
public class TableDoneFragment extends BaseFragment {
	@BindView (R.id.rv_bill)
	RecyclerView   rvLog;
	@BindView (R.id.sv_bill)
	SpringView     svLog;

	private String          keyword         = "";
	/**
	 * Copied from the last successful reply; when false, getData refuses any page above 1 until a
	 * refresh sets page back to 1.
	 */
	private boolean         hasMore         = true;
	private String          pages           = "";
	private String          orderNo         = "";
	private String          origin          = "";
	private String          destination     = "";
	private String          receiveName     = "";
	private String          transType       = "";
	private String          weightMin       = "";
	private String          weightMax       = "";
	private String          volumeMin       = "";
	private String          volumeMax       = "";
	private String          createTimeStart = "";
	private String          createTimeEnd   = "";
	private LogReceiver     receiver;
	private TableDoneAdapter adapter;
	/**
	 * Time in milliseconds of the last row click, read by the click guard in initViews; 0 lets the
	 * first click through.
	 */
	private long             openTime       = 0;
	private String           statusStr;
	/**
	 * Page to request next, starting at 1; it is reset to 1 by refreshes, filter broadcasts and
	 * result 1 for request 1010, raised by load-more, and lowered again when a load-more request
	 * fails.
	 */
	private int              page           = 1;
	/**
	 * Both callbacks only move page and call getData; getData stops the spring animation on every
	 * path, including its early return.
	 */
	SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
		@Override
		public void onRefresh() {
			page = 1;
			getData();
		}

		@Override
		public void onLoadmore() {
			page++;
			getData();
		}
	};

	/**
	 * Single list that backs the adapter: setDatas stores this reference, so clearing or appending
	 * here changes what the adapter shows once it is notified.
	 */
	List<LogOrder.ListBean> listBeans = new ArrayList<>();

	/**
	 * Receives the tab label from the pager host; the no-argument constructor leaves it null.
	 */
	public TableDoneFragment(String str) {
		this.statusStr = str;
	}

	public TableDoneFragment() {

	}

	@Override
	protected int attachLayoutRes() {
		return R.layout.fragment_bill_list;
	}

	@Override
	protected void initViews() {
		// Registered on the activity rather than the fragment, so filters sent while this tab is
		// off screen still update its fields and reload it.
		receiver = new LogReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("log");
		getActivity().registerReceiver(receiver, filter);
		initSpringViewStyle();
		adapter = new TableDoneAdapter(getActivity());
		rvLog.setLayoutManager(new LinearLayoutManager(getActivity()));
		rvLog.setAdapter(adapter);
		adapter.setOnItemClickListener(new TableDoneAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position, String id) {
				// Clicks within 2 seconds of the previous one are dropped, and each dropped click
				// restarts the window: clicks at 0 s, 1.5 s and 3 s open the detail only once,
				// since 3 s is 1.5 s after the second click.
				if (System.currentTimeMillis() - openTime < 2 * 1000) {
					openTime = System.currentTimeMillis();
				} else {
					openTime = System.currentTimeMillis();
					LogOrderDetailActivity.actionStartForResult(getActivity(), "5", id);
				}
			}
		});
		getData();
	}

	private void initSpringViewStyle() {
		svLog.setType(SpringView.Type.FOLLOW);
		svLog.setListener(onFreshListener);
		svLog.setHeader(new SimpleHeader(getActivity()));
		svLog.setFooter(new SimpleFooter(getActivity()));
	}

	private void getData() {
		// A refresh always passes this check; only load-more is stopped once the server said there
		// is nothing more.
		if (!hasMore && page != 1) {
			ToastUtil.showToast("没有更多了");
			svLog.onFinishFreshAndLoad();
			return;
		}

		// The page is copied because page can change before the reply arrives; the callbacks
		// compare this copy with the current page.
		final int reqPage = page;
		// Requests orders with status 5. The filter fields come from the last "log" broadcast and may
		// be null if that broadcast lacked an extra.
		HttpUtil.createRequest(TAG, BaseUrl.getInstance().getLogLogList())
				.getLogLogList(PreferenceUtils.getInstance().getUserToken(), page, 5, pages, orderNo, origin, destination, receiveName, transType, weightMin, weightMax, volumeMin, volumeMax, createTimeStart, createTimeEnd)
				.enqueue(new Callback<ApiResponse<LogOrder>>() {
					@Override
					public void onResponse(Call<ApiResponse<LogOrder>> call, Response<ApiResponse<LogOrder>> response) {
						// Called before the early returns so the header or footer animation stops
						// even for dropped or failed replies.
						svLog.onFinishFreshAndLoad();
						// A reset to page 1 after this request was sent makes its reply outdated.
						if (reqPage > page) {
							return;
						}
						if (response.body() == null) {
						    // An empty body is treated as a network failure, so it gets the same
						    // page rollback and error toast.
						    onFailure(call, new HttpException(response));
						    return;
						}
						if (response.body().getCode() == 1) {
							hasMore = response.body().getData().isHas_more();
							// A first-page reply replaces the whole list, so stale rows from
							// earlier filters or pages disappear; later pages are appended.
							if (reqPage == 1) {
								//        清空
								listBeans.clear();
								listBeans.addAll(response.body().getData().getList());
							} else {
								listBeans.addAll(response.body().getData().getList());
							}

							// setDatas passes the same list object each time; notifyDataSetChanged
							// is what makes the RecyclerView redraw it.
							adapter.setDatas(listBeans);
							adapter.notifyDataSetChanged();
						} else {
							// Rolls back the increment made by onLoadmore so the next push retries
							// the same page: page 2 becomes 3, the request fails, page returns to
							// 2. The reqPage check skips this when a newer request has already
							// changed page.
							if (reqPage == page && page > 1) {
								page--;
							}
							ToastUtil.showToast(response.body().getMsg());
						}
					}

					@Override
					public void onFailure(Call<ApiResponse<LogOrder>> call, Throwable t) {
						svLog.onFinishFreshAndLoad();
						if (reqPage == page && page > 1) {
							page--;
						}
						// Shown for both transport errors and empty bodies routed here from
						// onResponse.
						ToastUtil.showToast("网络异常:获取物流订单列表失败");
					}
				});

	}

	@Override
	protected void initDatas() {
		// Requests the current page with the current filters through the same path as a refresh.
		getData();
	}


	/**
	 * Replaces every filter with the extras of a "log" broadcast; an extra missing from the intent
	 * sets that field to null, not to the empty string it started with.
	 */
	public class LogReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			orderNo = intent.getStringExtra("orderNum");
			origin = intent.getStringExtra("send");
			destination = intent.getStringExtra("receive");
			receiveName = intent.getStringExtra("company");
			transType = intent.getStringExtra("type");
			weightMin = intent.getStringExtra("weightMin");
			weightMax = intent.getStringExtra("weightMax");
			volumeMin = intent.getStringExtra("volumeMin");
			volumeMax = intent.getStringExtra("volumeMax");
			createTimeStart = intent.getStringExtra("startTime");
			createTimeEnd = intent.getStringExtra("endTime");
			page = 1;
			getData();
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1010 with result code 1 reloads from the first page; any other result
		// leaves the list untouched.
		if (requestCode == 1010 && resultCode == 1) {
			page = 1;
			getData();
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initViews on the same activity.
		getActivity().unregisterReceiver(receiver);
	}

	public static class TableDoneAdapter extends RecyclerView.Adapter {

		private List<LogOrder.ListBean> list        = new ArrayList<>();
		private OnItemClickListener     mOnItemClickListener;
		private Activity context;

		public TableDoneAdapter(Activity context) {
			this.context = context;
		}

		/**
		 * Stores the caller's list without copying; the caller must call a notify method
		 * afterwards.
		 */
		public void setDatas(List<LogOrder.ListBean> list) {
			this.list = list;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(context).inflate(R.layout.item_in_log_done, parent, false);
			return new ViewHolder(view);
		}

		@Override
		public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
			ViewHolder viewHolder = (ViewHolder) holder;
			final String id = list.get(position).getOrder_id();
			// The listener is attached only if one was set before this row was bound; the order id
			// is fixed at bind time while the position is read at click time.
			if (mOnItemClickListener != null) {
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int pos = holder.getLayoutPosition();
						mOnItemClickListener.onItemClick(holder.itemView, pos, id);
					}
				});
			}

			String send_city = list.get(position).getSend_city();
			String receive_city = list.get(position).getReceive_city();
			String order_no = list.get(position).getOrder_no();
			String goods_trans_type = list.get(position).getGoods_trans_type();
			String all_weight = list.get(position).getAll_weight();
			String all_volume = list.get(position).getAll_volume();
			String deal_price = list.get(position).getDeal_price();
			String contract_status = list.get(position).getContract_status();
			final String file = list.get(position).getContract_file();

			// Values 1 and 3 hide both contract buttons, 2 shows only confirm and 4 shows only
			// check.
			if (contract_status.equals("1") || contract_status.equals("3")) {
				viewHolder.tvCheck.setVisibility(View.GONE);
				viewHolder.tvConfirm.setVisibility(View.GONE);
			} else if (contract_status.equals("2")) {
				viewHolder.tvConfirm.setVisibility(View.VISIBLE);
				viewHolder.tvCheck.setVisibility(View.GONE);
			} else if (contract_status.equals("4")) {
				viewHolder.tvConfirm.setVisibility(View.GONE);
				viewHolder.tvCheck.setVisibility(View.VISIBLE);
			}

			viewHolder.tvOrderNo.setText(order_no);
			viewHolder.tvSendPlace.setText(send_city);
			viewHolder.tvReceivePlace.setText(receive_city);
			viewHolder.tvReceiveCompany.setText(list.get(position).getReceive_name());
			viewHolder.tvReceiveAddress.setText(list.get(position).getReceive_address());
			viewHolder.tvGoodsType.setText(goods_trans_type);
			// Matches the exact text "0.00", so "0.00" shows as "--KG" while "12.50" shows as
			// "12.50KG"; other zero spellings such as "0" are printed as they are.
			if (all_weight.equals("0.00")) {
				viewHolder.tvQuality.setText("--KG");
			} else {
				viewHolder.tvQuality.setText(all_weight + "KG");
			}
			if (all_volume.equals("0.00")) {
				viewHolder.tvVolume.setText("--m³");
			} else {
				viewHolder.tvVolume.setText(all_volume + "m³");
			}
			viewHolder.tvCreateTime.setText(list.get(position).getCreate_time());
			// Same exact "0.00" check as weight and volume, but shown with no unit.
			if (deal_price.equals("0.00")) {
				viewHolder.tvPay.setText("--");
			} else {
				viewHolder.tvPay.setText(deal_price);
			}

			viewHolder.tvCheck.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With no contract file yet, both contract buttons show a toast instead of
					// opening a screen.
					if (TextUtils.isEmpty(file)) {
						ToastUtil.showToast("合同制定中···");
					} else {
						WebViewActivity.actionStart(context, "合同查看", file);
					}
				}
			});

			viewHolder.tvConfirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (TextUtils.isEmpty(file)) {
						ToastUtil.showToast("合同制定中···");
					} else {
						ContractSureActivity.actionStartForResult(context, "合同确认", file, id);
					}
				}
			});

			// Captured per row so the tracking click uses this order's track; a null track makes
			// the button do nothing, and type "0" shows a toast instead of opening the tracking
			// screen.
			final LogOrder.ListBean.Track track = list.get(position).getTrack();
			viewHolder.tvFollow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (track != null) {
						String type = track.getType();
						String info_id = track.getInfo_id();
						if (type.equals("0")) {
							ToastUtil.showToast("暂无可跟踪订单");
						} else {
							OperationTrackActivity.actionStart(context, type, info_id, "2");
						}
					}

				}
			});
		}

		@Override
		public int getItemCount() {
			return list.size();
		}

		public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
			this.mOnItemClickListener = mOnItemClickListener;
		}

		public interface OnItemClickListener {
			void onItemClick(View view, int position, String id);
		}

		/**
		 * Its fields are filled by ButterKnife.bind in the constructor, so they are ready before
		 * onBindViewHolder sets text on them.
		 */
		class ViewHolder extends RecyclerView.ViewHolder {
			@BindView (R.id.tv_order_num)
			TextView tvOrderNo;
			@BindView (R.id.tv_send_place)
			TextView tvSendPlace;
			@BindView (R.id.tv_receive_place)
			TextView tvReceivePlace;
			@BindView (R.id.tv_receive_company)
			TextView tvReceiveCompany;
			@BindView (R.id.tv_receive_address)
			TextView tvReceiveAddress;
			@BindView (R.id.tv_goods_type)
			TextView tvGoodsType;
			@BindView (R.id.tv_goods_quality)
			TextView tvQuality;
			@BindView (R.id.tv_goods_volume)
			TextView tvVolume;
			@BindView (R.id.tv_create_time)
			TextView tvCreateTime;
			@BindView (R.id.tv_pay)
			TextView tvPay;
			@BindView (R.id.tv_check)
			TextView tvCheck;
			@BindView (R.id.tv_follow)
			TextView tvFollow;
			@BindView (R.id.tv_confirm)
			TextView tvConfirm;

			public ViewHolder(View view) {
				super(view);
				ButterKnife.bind(this, view);
			}
		}
	}
}
