/*
 * Connects each view field of DianTiXinxiFragment to the matching view under a root view, and
 * later clears those fields. The constructor looks up each id in source, checks it against the
 * widget class it is given, and stores the result on the target. unbind nulls the same fields and
 * drops the target reference. The constructor must run on the UI thread after source has been
 * inflated, and unbind may run only once per instance, because a second call throws.
 */
package mvp.View.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gd95009.zhushou.R;

import com.baidu.mapapi.map.MapView;

public class DianTiXinxiFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null after that, which is how unbind
   * detects a repeated call.
   */
  private DianTiXinxiFragment target;

  /**
   * Each lookup fails fast: if an id is absent from source, or the view there is not the requested
   * class, the library throws, and the fields assigned before that point stay set. The string
   * argument only names the field in that error message.
   */
  @UiThread
  public DianTiXinxiFragment_ViewBinding(DianTiXinxiFragment target, View source) {
    this.target = target;

    // Each lookup is independent, so the order of these assignments does not change the result;
    // they simply follow the fragment's field list.
    target.diantizhuangtai = Utils.findRequiredViewAsType(source, R.id.diantizhuangtai, "field 'diantizhuangtai'", TextView.class);
    target.diantimingcheng = Utils.findRequiredViewAsType(source, R.id.diantimingcheng, "field 'diantimingcheng'", TextView.class);
    target.xiaoqu = Utils.findRequiredViewAsType(source, R.id.xiaoqu, "field 'xiaoqu'", TextView.class);
    target.xiaoqudizhi = Utils.findRequiredViewAsType(source, R.id.xiaoqudizhi, "field 'xiaoqudizhi'", TextView.class);
    target.diantizhucema = Utils.findRequiredViewAsType(source, R.id.diantizhucema, "field 'diantizhucema'", TextView.class);
    target.changsuofenlei = Utils.findRequiredViewAsType(source, R.id.changsuofenlei, "field 'changsuofenlei'", TextView.class);
    target.dengjizhengbianhao = Utils.findRequiredViewAsType(source, R.id.dengjizhengbianhao, "field 'dengjizhengbianhao'", TextView.class);
    target.yingjijiuyuanShibiema = Utils.findRequiredViewAsType(source, R.id.yingjijiuyuan_shibiema, "field 'yingjijiuyuanShibiema'", TextView.class);
    target.diantiJianyanjigou = Utils.findRequiredViewAsType(source, R.id.dianti_jianyanjigou, "field 'diantiJianyanjigou'", TextView.class);
    target.kaishiyunxingshijian = Utils.findRequiredViewAsType(source, R.id.kaishiyunxingshijian, "field 'kaishiyunxingshijian'", TextView.class);
    target.xiacinianjianshijian = Utils.findRequiredViewAsType(source, R.id.xiacinianjianshijian, "field 'xiacinianjianshijian'", TextView.class);
    target.shiyongdengjijigou = Utils.findRequiredViewAsType(source, R.id.shiyongdengjijigou, "field 'shiyongdengjijigou'", TextView.class);
    target.shiyongdengjiriqi = Utils.findRequiredViewAsType(source, R.id.shiyongdengjiriqi, "field 'shiyongdengjiriqi'", TextView.class);
    target.weihubaoyangdanwei = Utils.findRequiredViewAsType(source, R.id.weihubaoyangdanwei, "field 'weihubaoyangdanwei'", TextView.class);
    target.weihubaoyangleixing = Utils.findRequiredViewAsType(source, R.id.weihubaoyangleixing, "field 'weihubaoyangleixing'", TextView.class);
    target.diantipingpai = Utils.findRequiredViewAsType(source, R.id.diantipingpai, "field 'diantipingpai'", TextView.class);
    target.diantixinghao = Utils.findRequiredViewAsType(source, R.id.diantixinghao, "field 'diantixinghao'", TextView.class);
    target.chanquandanwei = Utils.findRequiredViewAsType(source, R.id.chanquandanwei, "field 'chanquandanwei'", TextView.class);
    target.zhizaodanwei = Utils.findRequiredViewAsType(source, R.id.zhizaodanwei, "field 'zhizaodanwei'", TextView.class);
    target.cuchangbianhao = Utils.findRequiredViewAsType(source, R.id.cuchangbianhao, "field 'cuchangbianhao'", TextView.class);
    target.xukezhengbianhao = Utils.findRequiredViewAsType(source, R.id.xukezhengbianhao, "field 'xukezhengbianhao'", TextView.class);
    target.anzhuangdanwei = Utils.findRequiredViewAsType(source, R.id.anzhuangdanwei, "field 'anzhuangdanwei'", TextView.class);
    target.anzhuangriqi = Utils.findRequiredViewAsType(source, R.id.anzhuangriqi, "field 'anzhuangriqi'", TextView.class);
    target.gaizaodanwei = Utils.findRequiredViewAsType(source, R.id.gaizaodanwei, "field 'gaizaodanwei'", TextView.class);
    target.zhongdaxiuli = Utils.findRequiredViewAsType(source, R.id.zhongdaxiuli, "field 'zhongdaxiuli'", TextView.class);
    // wuzhiParent is the only LinearLayout bound here, and wuzhi is bound separately as a
    // TextView, so both ids must exist in the layout.
    target.wuzhiParent = Utils.findRequiredViewAsType(source, R.id.wuzhi_parent, "field 'wuzhiParent'", LinearLayout.class);
    target.wuzhi = Utils.findRequiredViewAsType(source, R.id.wuzhi, "field 'wuzhi'", TextView.class);
    // From here on, field names and ids differ: status binds tv_status, collection binds
    // tv_btn_collection, and so on. Search by id, not by field name, when renaming layout views.
    target.status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'status'", TextView.class);
    target.collection = Utils.findRequiredViewAsType(source, R.id.tv_btn_collection, "field 'collection'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'remark'", TextView.class);
    target.coordinate = Utils.findRequiredViewAsType(source, R.id.tv_coordinate, "field 'coordinate'", TextView.class);
    // map holds the RelativeLayout at ll_map and mapview holds the Baidu MapView at mapview. These
    // are two distinct views, and a missing one throws like any other.
    target.map = Utils.findRequiredViewAsType(source, R.id.ll_map, "field 'map'", RelativeLayout.class);
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
    target.iv_fail = Utils.findRequiredViewAsType(source, R.id.iv_fail, "field 'iv_fail'", ImageView.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DianTiXinxiFragment target = this.target;
    // A second call finds target already null and throws instead of passing silently, so each
    // binding must be paired with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the view fields, and the local copy is used to null them. After
    // this line the binding holds no reference to the fragment.
    this.target = null;

    // Every field set in the constructor is nulled here. A field added to one list must be added
    // to the other, or it will either outlive unbind or never be set.
    target.diantizhuangtai = null;
    target.diantimingcheng = null;
    target.xiaoqu = null;
    target.xiaoqudizhi = null;
    target.diantizhucema = null;
    target.changsuofenlei = null;
    target.dengjizhengbianhao = null;
    target.yingjijiuyuanShibiema = null;
    target.diantiJianyanjigou = null;
    target.kaishiyunxingshijian = null;
    target.xiacinianjianshijian = null;
    target.shiyongdengjijigou = null;
    target.shiyongdengjiriqi = null;
    target.weihubaoyangdanwei = null;
    target.weihubaoyangleixing = null;
    target.diantipingpai = null;
    target.diantixinghao = null;
    target.chanquandanwei = null;
    target.zhizaodanwei = null;
    target.cuchangbianhao = null;
    target.xukezhengbianhao = null;
    target.anzhuangdanwei = null;
    target.anzhuangriqi = null;
    target.gaizaodanwei = null;
    target.zhongdaxiuli = null;
    target.wuzhiParent = null;
    target.wuzhi = null;
    target.status = null;
    target.collection = null;
    target.remark = null;
    target.coordinate = null;
    target.map = null;
    target.mapview = null;
    target.iv_fail = null;
    target.iv_left = null;
  }
}
