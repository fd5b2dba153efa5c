/*
 * Turns taps on community content into model requests and updates the screen from their results,
 * for any view and model pair that subclasses share. Each action (like, collect, follow, report,
 * open profile) checks its inputs, calls the model with a callback built around the held view, and
 * on success updates the tapped object and then the caller's callback. Like, collect and follow
 * each keep their own last-click time, so a second tap of the same kind within one second of the
 * last accepted one is dropped. The methods ending in ByList wrap these actions with a callback
 * that refreshes a RecyclerView adapter. The lifecycle hooks only log the view's class name or do
 * nothing.
 */
package com.tordaren.sport.rujun.community;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import com.tordaren.sport.rujun.community.adapters.DynamicAdapter;
import com.tordaren.sport.rujun.community.app.personal.PersonalActivity;
import com.tordaren.sport.rujun.community.beans.Complaint;
import com.tordaren.sport.rujun.community.beans.FollowState;
import com.tordaren.sport.rujun.community.beans.IContract;
import com.tordaren.sport.rujun.community.beans.IDataModel;
import com.tordaren.sport.rujun.community.beans.IDynamic;
import com.tordaren.sport.rujun.community.beans.ILikeAble;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.beans.imp.ComplaintReqDto;
import com.tordaren.sport.rujun.community.beans.imp.DynamicResponse;
import com.tordaren.sport.rujun.community.beans.imp.ReplyImp;
import com.tordaren.sport.rujun.community.beans.imp.TeamEvents;
import com.tordaren.sport.rujun.community.beans.imp.UserCommunity;
import com.tordaren.sport.rujun.community.utils.Callback;
import com.tordaren.sport.rujun.community.utils.LogUtils;
import com.tordaren.sport.rujun.community.utils.OnMenuItemClickListener;
import com.tordaren.sport.rujun.community.utils.WeakViewCallback;
import com.tordaren.sport.rujun.community.widget.BottomMenuDialog;
import com.tordaren.sport.rujun.community.widget.SimpleAlertDialog;
import com.tordaren.sport.rujun.community.widget.ToastImp;

public class BasePresenter<View extends IContract.IView, Model extends IContract.IModel> implements IContract.IPresenter {
    /**
     * Milliseconds of the last accepted tap per action; starting at 0 lets the first tap through.
     * One timestamp covers every item, so liking item A and then item B within a second drops the
     * tap on B.
     */
    private long lastClickByCollect;
    private long lastClickByLike;
    private long lastClickByFollow;
    public final View view;
    public final Model model;

    public BasePresenter(View view, Model model) {
        this.view = view;
        this.model = model;
    }

    /**
     * Checks run in order: logged on, user non-null, user id non-empty; any failure logs a warning
     * and opens nothing.
     */
    public void jump2Personal(IUser user) {
        if (!CommunityManager.checkLoggedOn()) {
            LogUtils.w("jump2UserDetail ,!hasLoggedOn");
            return;
        }
        if (user == null) {
            LogUtils.w("jump2UserDetail ,user == null");
            return;
        }

        if (TextUtils.isEmpty(user.getUserIdByI())) {
            LogUtils.w("jump2UserDetail ,userId isEmpty");
            return;
        }

        PersonalActivity.startActivity(view.getActivity(), user.getUserIdByI());
    }

    /**
     * After a successful toggle the whole adapter is redrawn; a null adapter skips the refresh but
     * the like is still sent.
     */
    public void LikeActionByList(RecyclerView.Adapter adapter, final int position, ILikeAble iLikeAble) {
        onLikeClick(iLikeAble, new WeakViewCallback<View, ILikeAble>(view) {

            @Override
            public void onSuccess(View view, ILikeAble data) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Toggles the like on a dynamic or a reply. Debounce example: lastClickByLike 5000 and now
     * 5800 gives 800 < 1000, so it returns before loading starts.
     */
    public void onLikeClick(final ILikeAble iLikeAble, final Callback callback) {
        long now = System.currentTimeMillis();
        if (now - lastClickByLike < 1000) {
            return;
        }
        lastClickByLike = now;

        view.startLoading();

        // -1 marks an id that does not apply: a dynamic is sent with commentId -1, while a reply
        // sends both its dynamic id and comment id.
        long commentId = -1;
        long dynamicId = -1;

        // The IDynamic test comes first, so an object that is both kinds is liked as a dynamic.
        if (iLikeAble instanceof IDynamic) {
            dynamicId = ((IDynamic) iLikeAble).getUserDynamicId();

        } else if (iLikeAble instanceof ReplyImp) {
            dynamicId = ((ReplyImp) iLikeAble).getUserDynamicId();
            commentId = ((ReplyImp) iLikeAble).getCommentId();
        }

        // The current flag picks the request, and the local flag and count change only after the
        // server succeeds, so a failed request leaves the item as shown.
        if (iLikeAble.isLiked()) {
            this.model.commentUnLike(dynamicId, commentId, new WeakViewCallback<View, Object>(view) {

                @Override
                public void onSuccess(View view, Object data) {
                    view.stopLoading();

                    iLikeAble.setLiked(false);
                    iLikeAble.likeCountDecrement();

                    if (callback != null) {
                        callback.onSuccess(iLikeAble);
                    }
                }

                @Override
                public void onFailed(View view, String msg) {
                    super.onFailed(view, msg);

                }
            });

        } else {
            this.model.commentLike(dynamicId, commentId, new WeakViewCallback<View, Object>(view) {

                @Override
                public void onSuccess(View view, Object data) {
                    view.stopLoading();

                    iLikeAble.setLiked(true);
                    iLikeAble.likeCountIncrement();

                    if (callback != null) {
                        callback.onSuccess(iLikeAble);
                    }
                }

                @Override
                public void onFailed(View view, String msg) {
                    super.onFailed(view, msg);

                }
            });

        }
    }

    /**
     * Unlike the like and follow wrappers, only the row at position is redrawn after success.
     */
    public void collectActionByList(RecyclerView.Adapter adapter, final int position, final IDynamic iDynamic) {
        onCollectClick(iDynamic, new WeakViewCallback<View, IDynamic>(view) {

            @Override
            public void onSuccess(View view, IDynamic data) {
                if (adapter != null) {
                    adapter.notifyItemChanged(position);
                }
            }

        });
    }

    /**
     * Toggles the collected flag of a dynamic; dynamic must be non-null because isCollected is
     * read directly. Both outcomes show a toast, and the caller's callback receives the same
     * dynamic object.
     */
    public void onCollectClick(final IDynamic dynamic, final WeakViewCallback callback) {
        long now = System.currentTimeMillis();
        if (now - lastClickByCollect < 1000) {
            return;
        }
        lastClickByCollect = now;

        view.startLoading();

        if (dynamic.isCollected()) {
            model.dynamicCancelCollect(dynamic.getUserDynamicId(), new WeakViewCallback<View, Object>(view) {
                @Override
                public void onSuccess(View view, Object data) {
                    view.stopLoading();
                    ToastImp.makeText(
                            view.getActivity(),
                            view.getActivity().getString(R.string.pop_collect_cancel_success)
                    ).show();

                    // Only a DynamicResponse has its flag written ("N" here, "Y" on collect);
                    // other IDynamic types keep their old isCollected value, so the next tap would
                    // send the same request again.
                    if (dynamic instanceof DynamicResponse) {
                        ((DynamicResponse) dynamic).setIsCollect("N");
                    }

                    if (callback != null) {
                        callback.onSuccess(dynamic);
                    }
                }

                @Override
                public void onFailed(View view, String msg) {
                    super.onFailed(view, msg);

                    ToastImp.makeText(
                            view.getActivity(),
                            view.getActivity().getString(R.string.pop_collect_cancel_failed)
                    ).show();

                }
            });
        } else {
            model.dynamicCollect(dynamic.getUserDynamicId(), new WeakViewCallback<View, Object>(view) {
                @Override
                public void onSuccess(View view, Object data) {
                    view.stopLoading();

                    ToastImp.makeText(
                            view.getActivity(),
                            view.getActivity().getString(R.string.pop_collect_success)
                    ).show();

                    if (dynamic instanceof DynamicResponse) {
                        ((DynamicResponse) dynamic).setIsCollect("Y");
                    }

                    if (callback != null) {
                        callback.onSuccess(dynamic);
                    }
                }

                @Override
                public void onFailed(View view, String msg) {
                    super.onFailed(view, msg);

                    ToastImp.makeText(
                            view.getActivity(),
                            view.getActivity().getString(R.string.pop_collect_failed)
                    ).show();
                }
            });
        }

    }

    /**
     * On success the new level is stored on a UserCommunity, a DynamicAdapter records the follow
     * time for that row, and the whole list is redrawn.
     */
    public void followActionByList(RecyclerView.Adapter adapter, final int position, IUser user) {
        followAction(user, new WeakViewCallback<View, FollowState>(view) {
            @Override
            public void onSuccess(View view, FollowState data) {
                if (user instanceof UserCommunity) {
                    ((UserCommunity) user).setFollowType(data.getLevel());
                }
                if (adapter instanceof DynamicAdapter) {
                    ((DynamicAdapter) adapter).updateFollowTime(position);
                }
                adapter.notifyDataSetChanged();
                view.stopLoading();
            }
        });
    }

    /**
     * The checks run in order: a null user shows a toast without touching the debounce time, then
     * the login check, then the one-second debounce. The timestamp is stored before the model type
     * is checked, so with a non-IDataModel model the tap is consumed and nothing is sent.
     */
    public void followAction(final IUser user, final WeakViewCallback<View, FollowState> callback) {
        if (user == null) {
            ToastImp.makeText(view.getActivity(), view.getActivity().getString(R.string.user_followed_user_not_exist), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!CommunityManager.checkLoggedOn()) {
            LogUtils.w("follow ,!hasLoggedOn");
            return;
        }

        long now = System.currentTimeMillis();
        if (now - lastClickByFollow < 1000) {
            return;
        }
        lastClickByFollow = now;

        // A null follow state counts as not followed and goes straight to the follow request.
        FollowState followState = user.getFollowState();

        if (model instanceof IDataModel) {
            // Unfollowing asks for confirmation first, with the user's name in the text; following
            // needs no dialog.
            if (followState != null && followState.isFollowed()) {
                new SimpleAlertDialog(view.getActivity())
                        .setText(view.getActivity().getString(R.string.alert_dialog_text_not_follow, user.getName()))
                        .setOnClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                // The dialog closes for every button, but only the positive one
                                // sends the unfollow.
                                if (DialogInterface.BUTTON_POSITIVE != which) {
                                    return;
                                }
                                view.startLoading();
                                model.unFollow(user.getUserIdByI(), new WeakViewCallback<View, Integer>(view) {
                                    @Override
                                    public void onSuccess(View view, Integer data) {
                                        view.stopLoading();

                                        if (callback != null) {
                                            // The server returns a level number, which findByLevel
                                            // maps to the FollowState passed on.
                                            callback.onSuccess(FollowState.findByLevel(data));
                                        }
                                    }

                                    @Override
                                    public void onFailed(View view, String msg) {
                                        // On failure only loading stops; the callback is not
                                        // called, so the shown follow state stays as it was.
                                        view.stopLoading();

                                    }
                                });
                            }
                        })
                        .show();

            } else {
                view.startLoading();
                model.follow(user.getUserIdByI(), new WeakViewCallback<View, Integer>(view) {

                    @Override
                    public void onSuccess(View view, Integer data) {
                        view.stopLoading();

                        if (callback != null) {
                            callback.onSuccess(FollowState.findByLevel(data));
                        }
                    }

                    @Override
                    public void onFailed(View view, String msg) {
                        view.stopLoading();

                    }
                });
            }
        }
    }


    /**
     * The lifecycle hooks log the concrete view's class name; onViewCreated(Bundle), onResume and
     * onActivityResult do nothing here.
     */
    @Override
    public void onCreate() {
        LogUtils.d(view.getClass().getSimpleName() + ",onCreate");
    }

    @Override
    public void onViewCreated() {
        LogUtils.d(view.getClass().getSimpleName() + ",onViewCreated");
    }

    @Override
    public void onViewCreated(Bundle from) {

    }

    @Override
    public void onAttach() {
        LogUtils.d(view.getClass().getSimpleName() + ",onAttach");
    }

    @Override
    public void onDetach() {
        LogUtils.d(view.getClass().getSimpleName() + ",onDetach");
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Shows the complaint reasons and sends a report for the chosen one. The row position indexes
     * Complaint.values(), so valueArr() must list the reasons in the same order: picking the third
     * row sends values()[2] with its key as a string.
     */
    protected void onReport(Object object) {
        new BottomMenuDialog<String>(view.getActivity(), Complaint.valueArr())
                .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(Object[] objects, int position) {
                        Complaint complaint = Complaint.values()[position];

                        // Only a dynamic or a team event can be reported; any other object ignores
                        // the choice after the menu was shown.
                        if (!(object instanceof IDynamic || object instanceof TeamEvents)) {
                            return;
                        }

                        // All three fields come from the same instanceof test: a dynamic gives its
                        // content, dynamic id and type "dynamic", a team event gives its event
                        // content, active id and type "active".
                        String content = object instanceof IDynamic ? ((IDynamic) object).getContent() : ((TeamEvents) object).getEventContent();
                        long objectId = object instanceof IDynamic ? ((IDynamic) object).getUserDynamicId() : ((TeamEvents) object).getTeamActiveId();
                        String type = object instanceof IDynamic ?"dynamic":"active";

                        // No loading indicator is shown for the report; only a toast on success or
                        // failure.
                        model.complaint(new ComplaintReqDto(content, objectId, String.valueOf(complaint.key()),type), new WeakViewCallback<View, Object>(view) {
                            @Override
                            public void onSuccess(View view, Object data) {
                                ToastImp.makeText(
                                        view.getActivity(),
                                        view.getActivity().getString(R.string.pop_report_success)
                                ).show();
                            }

                            @Override
                            public void onFailed(View view, String msg) {
                                super.onFailed(view, msg);

                                ToastImp.makeText(
                                        view.getActivity(),
                                        view.getActivity().getString(R.string.pop_report_failed)
                                ).show();
                            }
                        });
                    }
                })
                .show();
    }
}
