package com.obnonex.community.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.obnonex.common.base.BaseActivity;
import com.obnonex.community.R;
import com.obnonex.community.di.component.CommunityBaseComponnent;
import com.obnonex.community.di.component.DaggerCommunityBaseComponnent;
import com.obnonex.community.di.module.CommunityBaseModule;
import com.welreria.mgbase.provider.LoginService;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * MVVM 页面基类：布局由 Binding 类名得出（CommunityActivityTopicBinding → community_activity_topic），
 * ViewModel 由社区的 ViewModelProvider.Factory 创建
 */
public abstract class BaseMVVMActivity<VB, VM extends ViewModel> extends BaseActivity {

    protected LoginService loginService;

    private VB mViewDataBinding;
    private VM mViewModel;
    private CommunityBaseComponnent mCommunityComponent;

    @Override
    protected int setLayoutResourceID() {
        return layoutOf(typeArgument(0));
    }

    @Override
    protected void bindButterKnife() {
        super.bindButterKnife();
        mViewDataBinding = bind(typeArgument(0), ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        loginService = getCommunityComponent().getLoginService();
        mViewModel = new ViewModelProvider(this, getCommunityComponent().getViewModelFactory()).get(getVMClassType());
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onLazyInited();
    }

    /**
     * 页面数据与视图都准备好之后调用一次
     */
    public void onLazyInited() {
    }

    public CommunityBaseComponnent getCommunityComponent() {
        if (mCommunityComponent == null) {
            mCommunityComponent = DaggerCommunityBaseComponnent.builder()
                    .appComponent(getAppComponent())
                    .communityBaseModule(new CommunityBaseModule())
                    .build();
        }
        return mCommunityComponent;
    }

    @SuppressWarnings("unchecked")
    protected Class<VM> getVMClassType() {
        return (Class<VM>) typeArgument(1);
    }

    public VB getViewDataBinding() {
        return mViewDataBinding;
    }

    public VM getViewModel() {
        return mViewModel;
    }

    private Class<?> typeArgument(int index) {
        return typeArgument(getClass(), BaseMVVMActivity.class, index);
    }

    /**
     * The class given for the base's type parameter at index, read from the subclass' declaration.
     */
    static Class<?> typeArgument(Class<?> c, Class<?> base, int index) {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        while (c != null) {
            Type type = c.getGenericSuperclass();
            // Each declaration's arguments are bound to its superclass' parameters (a generic subclass of the base passes them on).
            if (type instanceof ParameterizedType) {
                Class<?> raw = (Class<?>) ((ParameterizedType) type).getRawType();
                TypeVariable<?>[] params = raw.getTypeParameters();
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                for (int i = 0; i < args.length; i++) {
                    bound.put(params[i], args[i] instanceof TypeVariable && bound.containsKey(args[i]) ? bound.get(args[i]) : args[i]);
                }
                if (raw == base) {
                    Type arg = bound.get(params[index]);
                    return arg instanceof Class ? (Class<?>) arg : null;
                }
            }
            c = c.getSuperclass();
        }
        return null;
    }

    /**
     * The layout of a binding class: CommunityActivityTopicBinding is R.layout.community_activity_topic.
     */
    static int layoutOf(Class<?> binding) {
        String name = binding.getSimpleName().replaceAll("Binding$", "").replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(Locale.ROOT);
        try {
            return R.layout.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no layout " + name, e);
        }
    }

    @SuppressWarnings("unchecked")
    static <B> B bind(Class<?> binding, View root) {
        try {
            return (B) binding.getMethod("bind", View.class).invoke(null, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot bind " + binding, e);
        }
    }
}
