/*
 * Runs the detail screen for a single dynamic. onViewCreated takes the dynamic id from the bundle,
 * gives it to the model, and then loads the dynamic and a short like list. Comments come in
 * through the inherited paged list, five per page. onClick picks an action from the clicked view
 * id: open a profile, follow, like, collect, share, send a comment or reply, change the sort
 * order, or open a team, event or sport screen. List item taps are routed by adapter type. The
 * last like page is cached in likeImpPageDataResponse, so a like toggle can redraw the like list
 * locally without fetching it again.
 */
package com.tordaren.sport.rujun.community.app.dynamic;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.base.Navigator;
import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.DynamicListenerRefreshPresenter;
import com.tordaren.sport.rujun.community.PurePreviewActivity;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.adapters.DynamicDetailCommentAdapter;
import com.tordaren.sport.rujun.community.adapters.DynamicDetailLikeAdapter;
import com.tordaren.sport.rujun.community.adapters.DynamicMaterialAdapter;
import com.tordaren.sport.rujun.community.app.like.LikeActivity;
import com.tordaren.sport.rujun.community.app.reply.ReplyDetailActivity;
import com.tordaren.sport.rujun.community.app.settings.TeamEventsDetailsActivity;
import com.tordaren.sport.rujun.community.beans.FollowState;
import com.tordaren.sport.rujun.community.beans.IComment;
import com.tordaren.sport.rujun.community.beans.IContract;
import com.tordaren.sport.rujun.community.beans.IDynamic;
import com.tordaren.sport.rujun.community.beans.ILike;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.beans.imp.CommentImp;
import com.tordaren.sport.rujun.community.beans.imp.DynamicResponse;
import com.tordaren.sport.rujun.community.beans.imp.LikeImp;
import com.tordaren.sport.rujun.community.beans.imp.PageDataResponse;
import com.tordaren.sport.rujun.community.beans.imp.ResponseSport;
import com.tordaren.sport.rujun.community.beans.imp.TeamEvents;
import com.tordaren.sport.rujun.community.beans.imp.UserCommunity;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.community.utils.WeakViewCallback;
import com.tordaren.sport.rujun.community.widget.MsgEditText;
import com.tordaren.sport.rujun.community.widget.ToastImp;

import java.util.ArrayList;
import java.util.List;

public class DynamicDetailPresenter extends DynamicListenerRefreshPresenter<DynamicDetailActivity , DynamicDetailModel, CommentImp> implements View.OnClickListener {
    /**
     * Read from the "dynamicId" long in the bundle, which gives 0 if the key is missing. Every
     * model request and like-list jump uses this id.
     */
    private long dynamicId;
    /**
     * Null until likeList succeeds or simulateUpdateLikeList builds an empty page. After that it
     * holds the like page on screen, whether it came from the server or was edited locally.
     */
    private PageDataResponse<LikeImp> likeImpPageDataResponse;

    public DynamicDetailPresenter(DynamicDetailActivity view, DynamicDetailModel model) {
        super(view, model);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        dynamicId = savedInstanceState.getLong("dynamicId");
        // The model gets the id before super.onViewCreated runs, so any loading the base class
        // starts there already has a target.
        model.setDynamicId(dynamicId);
        super.onViewCreated(savedInstanceState);
        // Loads the dynamic and its likes from the server (isFromLocal false). The comments are
        // left to the inherited list logic.
        refresh(false);
    }


    @Override
    public void onRefresh(boolean loadMore) {
        // The base class handles the comment page. Only a full refresh also reloads the dynamic
        // and likes; loading more comments leaves them as they are.
        super.onRefresh(loadMore);
        if (!loadMore) {
            refresh(false);
        }
    }

    /**
     * Sends two independent requests with no set order between them. isFromLocal only reaches
     * dynamicDetail; likeList does not receive it.
     */
    private void refresh(boolean isFromLocal) {
        model.dynamicDetail(dynamicId, isFromLocal, new WeakViewCallback<DynamicDetailActivity, DynamicResponse>(view) {
            @Override
            public void onSuccess(DynamicDetailActivity v, DynamicResponse data) {
                v.updateDynamic(data);
            }

            @Override
            public void onFailed(DynamicDetailActivity view, String errorMsg) {
                super.onFailed(view, errorMsg);
            }
        });

        // A successful result is cached before it is shown, so simulateUpdateLikeList can later
        // edit the same count and list. No failure handler is overridden here.
        model.likeList(dynamicId, -1, 0, 5, new WeakViewCallback<DynamicDetailActivity, PageDataResponse<LikeImp>>(view) {
            @Override
            public void onSuccess(DynamicDetailActivity v, PageDataResponse<LikeImp> data) {
                likeImpPageDataResponse = data;
                v.setLikeList(data.getCount(), data.getList());
            }
        });
    }

    @Override
    public int getPageSize() {
        // Comments are paged five at a time.
        return 5;
    }

    @Override
    public boolean useListWithCount() {
        return true;
    }


    public void onJumpLikeList(IDynamic item) {
        // The item argument is ignored; the like list always opens for dynamicId.
        LikeActivity.startActivity(view.getActivity(), dynamicId);
    }

    public void onEnterReplyDetail(IComment item) {
        ReplyDetailActivity.startActivity(view.getActivity(), item);
    }


    @Override
    public void onClick(View v) {
        // Read at click time. It can be null before the detail has loaded, which is why most
        // branches check it.
        final IDynamic dynamic = view.getDynamic();
        final int id = v.getId();
        if (id == R.id.dynamic_item_icon || id == R.id.dynamic_head_icon) {
            if (dynamic != null) {
                IUser user = dynamic.getUser();
                if (user != null) {
                    jump2Personal(user);
                }
            }
        } else if (id == R.id.load_more_layout) {
            // Shows loading, then asks the base class for the next comment page. onRefresh(true)
            // does not reload the dynamic or likes.
            view.startLoading();
            onRefresh(true);
        } else if (id == R.id.dynamic_item_follow || id == R.id.dynamic_head_follow) {
            if (dynamic != null) {
                // On success the new follow level is written back only when the dynamic is a
                // DynamicResponse whose user is a UserCommunity. The view is then redrawn with the
                // same dynamic object either way.
                followAction(dynamic.getUser(), new WeakViewCallback<DynamicDetailActivity, FollowState>(view) {
                    @Override
                    public void onSuccess(DynamicDetailActivity v, FollowState data) {
                        if (dynamic instanceof DynamicResponse) {
                            IUser user = dynamic.getUser();
                            if (user instanceof UserCommunity) {
                                ((UserCommunity) user).setFollowType(data.getLevel());
                            }
                        }
                        v.updateDynamic(dynamic);
                    }
                });
            }
        } else if (id == R.id.dynamic_detail_like_have) {
            if (dynamic != null) {
                onJumpLikeList(dynamic);
            }
        } else if (id == R.id.dynamic_detail_input_send) {
            // getRealText gives the text to post, and getAllAtObj lists the objects mentioned in
            // the input.
            final MsgEditText editText = view.getEditText();
            String text = editText.getRealText();
            final List<Object> allAtObj = editText.getAllAtObj();
            // The failure text is looked up now, so the callbacks only need the view to get an
            // Activity for the toast.
            final String toast = view.getString(R.string.dynamic_detail_input_send_failed);
            // With no mention, the text goes out as a new comment on the dynamic. Otherwise it
            // becomes a reply, but only to the first mentioned object, and only if that object is
            // an IComment; any other first object sends nothing.
            if (allAtObj.isEmpty()) {
                view.startLoading();
                model.commentAdd(dynamicId, text, new WeakViewCallback(view) {
                    @Override
                    public void onSuccess(IContract.IView v, Object data) {
                        // A successful post reloads everything through onRefresh(false): comments,
                        // dynamic and likes. Then it clears the input and stops loading. A failure
                        // leaves the text in place and shows the toast after the base handling.
                        onRefresh(false);
                        editText.setText("");
                        v.stopLoading();
                    }

                    @Override
                    public void onFailed(IContract.IView view, String errorMsg) {
                        super.onFailed(view, errorMsg);
                        ToastImp.makeText(view.getActivity(), toast).show();
                    }
                });
            } else {
                // Only index 0 is looked at; any later mentions are ignored.
                Object o = allAtObj.get(0);
                if (o instanceof IComment) {
                    view.startLoading();
                    model.replayAdd(dynamicId, ((IComment) o).byId(), text, new WeakViewCallback(view) {
                        @Override
                        public void onSuccess(IContract.IView v, Object data) {
                            onRefresh(false);
                            editText.setText("");
                            v.stopLoading();
                        }

                        @Override
                        public void onFailed(IContract.IView view, String errorMsg) {
                            super.onFailed(view, errorMsg);
                            ToastImp.makeText(view.getActivity(), toast).show();
                        }
                    });
                }
            }
        } else if (id == R.id.dynamic_detail_comment_sort) {
            if (v instanceof TextView) {
                TextView textView = (TextView) v;
                CharSequence text = textView.getText();
                // The label tells which sort is active. If it reads the time label, it changes to
                // the hot label and orderBy becomes 2; if it reads anything else, it changes to
                // the time label and orderBy becomes 1. So tapping twice from "time" goes 2 then
                // 1.
                boolean isTimeSort = view.getString(R.string.dynamic_detail_comment_sort_time).equals(text);
                textView.setText(view.getString(isTimeSort?R.string.dynamic_detail_comment_sort_hot : R.string.dynamic_detail_comment_sort_time));
                model.setOrderBy(isTimeSort ? 2 : 1);
                // Calls super.onRefresh directly, so only the comment list reloads under the new
                // order, not the dynamic or likes.
                super.onRefresh(false);
            }
        } else if (id == R.id.dynamic_detail_input_like) {
            if (dynamic != null) {
                // The server's answer decides the like state: data.isLiked() adds or removes the
                // current user in the cached like list before the dynamic is redrawn.
                onLikeClick(dynamic, new WeakViewCallback<DynamicDetailActivity, IDynamic>(view) {
                    @Override
                    public void onSuccess(DynamicDetailActivity v, IDynamic data) {
                        boolean liked = data.isLiked();
                        simulateUpdateLikeList(v, liked);
                        v.updateDynamic(data);
                    }
                });
            }
        } else if (id == R.id.dynamic_detail_input_favor) {
            if (dynamic != null) {
                onCollectClick(dynamic, new WeakViewCallback<DynamicDetailActivity, IDynamic>(view) {
                    @Override
                    public void onSuccess(DynamicDetailActivity v, IDynamic data) {
                        // The collect count is adjusted locally, and only for DynamicResponse: +1
                        // if the dynamic is now collected, otherwise -1 with a floor of 0. For
                        // example, 0 and uncollected gives -1, which is stored as 0.
                        if (data instanceof DynamicResponse) {
                            DynamicResponse dynamicResponse = (DynamicResponse) data;
                            long collectCount = dynamicResponse.getCollectCount();
                            long l = data.isCollected()? collectCount + 1 : collectCount - 1;
                            dynamicResponse.setCollectCount(l < 0 ? 0 : l);
                        }
                        v.updateDynamic(data);
                    }
                });
            }
        } else if (id == R.id.dynamic_detail_input_share) {
            if (dynamic != null) {
                onDynamicShareClick(view.getShareView(), dynamic);
            }
        }  else if (id == R.id.dynamic_item_team_name) {
            // Only a DynamicResponse has a team id to open.
            if (dynamic instanceof DynamicResponse) {
                Tools.jumpCheckTeamDetailsActivity(view.getActivity(), ((DynamicResponse) dynamic).getTeamId());
            }
        } else if (id == R.id.team_event_layout) {
            if (dynamic instanceof DynamicResponse) {
                // Nothing opens when the dynamic has no team event.
                TeamEvents teamEvents = ((DynamicResponse) dynamic).getTeamEvents();
                if (teamEvents != null) {
                    long idByI = teamEvents.getIdByI();
                    TeamEventsDetailsActivity.startActivity(view, idByI);
                }
            }
        }else if (id==R.id.sport_item_layout){
            // Copies the poster's id, name and icon into the sport item, then opens the sport
            // detail screen by class name through Navigator.overlay. The cast assumes getSportItem
            // returns a ResponseSport.
            if (dynamic != null && dynamic.getUser() != null) {
                ResponseSport item = (ResponseSport) dynamic.getSportItem();
                item.setUserId(dynamic.getUser().getUserIdByI());
                item.setUserName(dynamic.getUser().getName());
                item.setUserAvatar(dynamic.getUser().getIcon());
                Navigator.overlay(view.getActivity(), "com.tordaren.roozym.sports.SportDetailActivity",item);
            }
        }
    }



    /**
     * Mirrors a like or unlike by the current user in the cached like page, with no server call.
     * It does nothing when there is no current user.
     */
    public void simulateUpdateLikeList(DynamicDetailActivity v, boolean isLike) {
        IUser user = CommunityManager.getCurrentUser();
        if (user != null) {
            LikeImp likeImp = new LikeImp();
            likeImp.setUserAvatar(user.getIcon());
            likeImp.setUserId(user.getUserIdByI());
            likeImp.setUserName(user.getName());
            likeImp.setUserDynamicId(dynamicId);

            // With no cache yet, it starts from an empty page with count 0, so the add and remove
            // logic below always has a list to work on.
            if (likeImpPageDataResponse == null || likeImpPageDataResponse.getDataList() == null) {
                likeImpPageDataResponse = new PageDataResponse<>(0, new ArrayList<LikeImp>());
            }
            ArrayList<LikeImp> dataList = likeImpPageDataResponse.getDataList();
            int count = likeImpPageDataResponse.getCount();
            if (isLike) {
                // Whether the user is already in the list depends on LikeImp equality, so a second
                // like by the same user is not added twice.
                if (!dataList.contains(likeImp)) {
                    dataList.add(likeImp);
                    // The count moves with the list; a page showing 3 likes becomes 4. The new
                    // page object wraps the same dataList.
                    count++;
                    likeImpPageDataResponse = new PageDataResponse<>(count, dataList);
                    v.setLikeList(count, dataList);
                }

            } else {
                if (dataList.contains(likeImp)) {
                    dataList.remove(likeImp);
                    count--;
                    // The count never goes below 0. For example, 0 - 1 is kept at 0.
                    count = count >= 0 ? count : 0;
                    likeImpPageDataResponse = new PageDataResponse<>(count, dataList);
                    v.setLikeList(count, dataList);
                }
            }
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The base class handles the click first. Only comment-adapter rows of type IComment are
        // handled here; the view parameter is the clicked child and hides the presenter's view
        // field, so this.view is used.
        super.onItemChildClick(adapter, view, position);
        final int id = view.getId();
        if (adapter instanceof DynamicDetailCommentAdapter) {
            Object item = adapter.getItem(position);
            if (item instanceof IComment) {
                if (R.id.dynamic_detail_comment_item_comment == id) {
                    // Makes the tapped comment the reply target.
                    this.view.reply((IComment) item);
                } else if (R.id.dynamic_detail_comment_item_like == id) {
                    LikeActionByList( adapter, position, (IComment) item);
                } else if (R.id.dynamic_detail_comment_item_icon == id) {
                    // Only a CommentImp carries a user to open.
                    if (item instanceof CommentImp) {
                        IUser user = ((CommentImp) item).getUser();
                        if (user != null) {
                            jump2Personal(user);
                        }
                    }

                }
            }
        }
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // In the like list a tap opens the liker's profile. In the material list it opens a
        // preview of all materials at the tapped position.
        super.onSimpleItemClick(adapter, view, position);
        if (adapter instanceof DynamicDetailLikeAdapter) {
            Object item = adapter.getItem(position);
            if (item instanceof ILike) {
                IUser user = ((ILike) item).getUser();
                if (user != null) {
                    jump2Personal(user);
                }
            }
        } else if (adapter instanceof DynamicMaterialAdapter) {
            if (adapter.getItem(position) instanceof Material) {
                List data = adapter.getData();
                Bundle bundle = new Bundle();
                // The adapter data is copied into a new ArrayList so the bundle gets a
                // Serializable list. Here view is the tapped item View, used only for its Context.
                bundle.putSerializable("materials", new ArrayList<>(data));
                bundle.putInt("position", position);
                Tools.startActivity(view.getContext(), PurePreviewActivity.class, bundle);

            }
        }
    }
}
