/*
 * Binds one member join request to a list row: a display name, a status label or accept and refuse
 * controls chosen by the request status code, and a circular avatar. recyclerConvert does the
 * binding, convert narrows list items to this data type, and setUserPhoto loads the avatar with a
 * default image.
 */
package com.obnonex.community.ui.social.delegate;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.common.manager.GlideManager;
import com.obnonex.common.util.StringUtils;
import com.obnonex.community.R;
import com.obnonex.community.manager.data.vo.SocialCarClubMemberAddViewData;
import com.obnonex.widget.recycleradapter.ItemViewDelegate;

import de.hdodenhof.circleimageview.CircleImageView;

 public class SocialCarClubMemberAddListItemDelegate  extends ItemViewDelegate<SocialCarClubMemberAddViewData>{
   public SocialCarClubMemberAddListItemDelegate() {
     super();

   }

   @Override
   public int getItemViewLayoutId() {
     return R.layout.community_item_social_car_club_member_add_list_item;
   }

   @Override
   public void recyclerConvert(BaseViewHolder holder, SocialCarClubMemberAddViewData item) {
     String strCellphone = item.getMemberName();
     // 无昵称时显示打码后的手机号
     if (TextUtils.isEmpty(strCellphone)){
       String applyCellphone = item.getApplyCellphone();
       if (StringUtils.isPhoneNum(applyCellphone)){
         strCellphone = applyCellphone.substring(0,3)+"****"+applyCellphone.substring(7);
       }

     }

     // Status "-1" shows the accept and refuse controls and the divider; "1" shows the label 已通过
     // (approved) and "2" shows 已拒绝 (rejected); any other code hides both the label and the
     // controls. The header tip is hidden when it is empty.
     holder
         .setText(R.id.tv_top_tip,item.getHeaderTip())
         .setText(R.id.tv_member_name,strCellphone)
         .setText(R.id.tv_agreed,"1".equals(item.getRequestAddStatus())?"已通过":"已拒绝")
         .setGone(R.id.tv_top_tip, TextUtils.isEmpty(item.getHeaderTip()))
         .setGone(R.id.tv_agreed, !"1".equals(item.getRequestAddStatus())&&!"2".equals(item.getRequestAddStatus()))
         .setGone(R.id.tv_is_agree,!"-1".equals(item.getRequestAddStatus()))
         .setGone(R.id.tv_is_refuse, !"-1".equals(item.getRequestAddStatus()))
         .setGone(R.id.view_line,!"-1".equals(item.getRequestAddStatus()));

     setUserPhoto(
         item.getMemberAvatar(),
         (CircleImageView) holder.getView(R.id.iv_member_avatar));
   }

   @Override
   protected SocialCarClubMemberAddViewData convert(Object item) {
     if(item instanceof SocialCarClubMemberAddViewData){
       return (SocialCarClubMemberAddViewData) item;
     }
     return null;
   }
   /**
    *  头像设置
    *
    * @param strUrl          头像数据源
    * @param civPhohto       加载图片{@link CircleImageView}
    */
   public void setUserPhoto(String strUrl, CircleImageView civPhohto){
     // With no image view there is nothing to load into, so the method returns early.
     if (civPhohto == null){
       return;
     }

     // The default avatar is shown while the image loads and also when the load fails.
     GlideManager.get(civPhohto.getContext())
         .error(R.drawable.base_default_avatar)
         .placeholder(R.drawable.base_default_avatar)
         .setScaleType(ImageView.ScaleType.CENTER_CROP)
         .load(strUrl)
         .into(civPhohto);
   }
   @Override
   public void refreshPartial(BaseViewHolder helper, SocialCarClubMemberAddViewData item) {
   }

 }
