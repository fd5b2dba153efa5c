/*
 * Comment that exposes its inherited reply data through an IListWithCountReply view, built the
 * first time getReplyList is called and then reused.
 */
package com.tordaren.sport.rujun.community.beans.imp;

import com.tordaren.sport.rujun.community.beans.IComment;
import com.tordaren.sport.rujun.community.beans.IListWithCountReply;
import com.tordaren.sport.rujun.community.beans.IReply;

import java.util.ArrayList;

public class CommentImp extends ReplyImp implements IComment {

    @Override
    public IListWithCountReply getReplyList() {
        // The view is created once and cached in listWithCountReply, so repeated calls return the
        // same object.
        if (listWithCountReply == null) {
            listWithCountReply = new IListWithCountReply() {
                private ArrayList<IReply> arrayList;
                @Override
                public int getCount() {
                    // Reads getCommentCount on every call, so the count stays live even though the
                    // list is fixed; the two can therefore disagree.
                    return getCommentCount();
                }

                @Override
                public ArrayList<IReply> getList() {
                    // On the first call, copies listCommunityCommentDto into a new ArrayList, or
                    // uses an empty one if it is null, and caches the result. Later changes to, or
                    // a later assignment of, listCommunityCommentDto do not show up in the list.
                    if (arrayList == null) {
                        if (listCommunityCommentDto == null)
                            arrayList = new ArrayList<>();
                        else
                            arrayList = new ArrayList<IReply>(listCommunityCommentDto);
                    }
                    return arrayList;
                }
            };
        }
        return listWithCountReply;
    }

    private IListWithCountReply listWithCountReply;
}
