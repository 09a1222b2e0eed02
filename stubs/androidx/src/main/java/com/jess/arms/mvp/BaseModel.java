package com.jess.arms.mvp;

import com.jess.arms.integration.IRepositoryManager;

/**
 * Stand-in for MVPArms' BaseModel: holds the repository manager through which a model reaches
 * its Retrofit and cache services. Callers name the manager mRepositoryManager or a, and the
 * teardown onDestroy, A_ or v_; onDestroy runs A_, A_ runs v_, which drops the manager.
 */
public class BaseModel implements IModel {
    protected IRepositoryManager mRepositoryManager;
    protected IRepositoryManager a;

    public BaseModel(IRepositoryManager repositoryManager) {
        this.mRepositoryManager = repositoryManager;
        this.a = repositoryManager;
    }

    @Override
    public void onDestroy() {
        A_();
    }

    public void A_() {
        v_();
    }

    public void v_() {
        mRepositoryManager = null;
        a = null;
    }
}
