/*
 * Binds one club member to a list row: a display name, a circular avatar, and icons for a crown, a
 * forbidden state and a manage action. Whether the manage icon can appear is fixed by the
 * isManager flag given at construction; every other choice comes from the item itself.
 */
package com.obnonex.community.ui.social.delegate;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.common.manager.GlideManager;
import com.obnonex.common.util.StringUtils;
import com.obnonex.community.R;
import com.obnonex.community.manager.data.vo.SocialCarClubMemberViewData;
import com.obnonex.widget.recycleradapter.ItemViewDelegate;

import de.hdodenhof.circleimageview.CircleImageView;

 public class SocialCarClubMemberListItemDelegate extends ItemViewDelegate<SocialCarClubMemberViewData> {
   /**
    * Set once in the constructor; only the manage icon reads it.
    */
   private boolean isManager;
   public SocialCarClubMemberListItemDelegate(boolean isManager) {
     super();
     this.isManager = isManager;
   }

   @Override
   public int getItemViewLayoutId() {
     return R.layout.community_item_social_car_club_member_list_item;
   }

   @Override
   public void recyclerConvert(BaseViewHolder holder, SocialCarClubMemberViewData item) {
     String strCellphone = item.getMemberName();
     // 无昵称时显示打码后的手机号
     if (TextUtils.isEmpty(strCellphone)){
       // Same masking as the join-request row: a number such as "12345678901" is shown as
       // "123****8901".
       String userCellphone = item.getUserCellphone();
       if (StringUtils.isPhoneNum(userCellphone)){
         strCellphone = userCellphone.substring(0,3)+"****"+userCellphone.substring(7);
       }

     }
     // The crown shows only for member type "3", the forbidden icon only when forbidStatus is 1,
     // and the manage icon only for member type "1" when isManager is true; for example, a type
     // "1" member with isManager false gets none of these icons.
     holder
         .setText(R.id.tv_top_tip,item.getHeaderTip())
         .setText(R.id.tv_member_name,strCellphone)
         .setGone(R.id.iv_crown,!"3".equals(item.getMemberType()))
         .setGone(R.id.tv_top_tip,TextUtils.isEmpty(item.getHeaderTip()))
         .setGone(R.id.iv_forbidden,item.getForbidStatus()!=1)
         .setVisible(R.id.iv_member_mange,"1".equals(item.getMemberType())&& isManager);

     setUserPhoto(
         item.getMemberAvatar(),
         (CircleImageView) holder.getView(R.id.iv_member_avatar));
   }

   @Override
   protected SocialCarClubMemberViewData convert(Object item) {
     // Items of any other type map to null.
     if(item instanceof SocialCarClubMemberViewData){
       return (SocialCarClubMemberViewData) item;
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
     // Returns early when the row has no avatar view.
     if (civPhohto == null){
       return;
     }

     GlideManager.get(civPhohto.getContext())
         .error(R.drawable.base_default_avatar)
         .placeholder(R.drawable.base_default_avatar)
         .setScaleType(ImageView.ScaleType.CENTER_CROP)
         .load(strUrl)
         .into(civPhohto);
   }
   @Override
   public void refreshPartial(BaseViewHolder helper, SocialCarClubMemberViewData item) {
   }
 }
