/*
 * Model for the file-save screen that only passes the injected repository manager to BaseModel,
 * declares no requests of its own, and leaves A_ entirely to the superclass.
 */
package com.quavevex.reading.mvp.model;

import com.quavevex.reading.mvp.contract.FileSaveContract.FileSaveContractModel;
import com.jess.arms.a.c.b_2;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@b_2
public class FileSaveModel extends BaseModel implements FileSaveContractModel {

    @Inject
    public FileSaveModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void A_() {
        super.A_();
    }

}
