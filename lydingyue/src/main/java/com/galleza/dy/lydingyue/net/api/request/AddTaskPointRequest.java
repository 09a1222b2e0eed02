/*
 * Builds a request for the user/AddTaskPoint path that always carries two parameters, tasktype and
 * authcode.
 */
package com.galleza.dy.lydingyue.net.api.request;

import com.galleza.dy.lydingyue.net.request.BaseRequest;
import com.galleza.dy.lydingyue.net.request.Param2;

public class AddTaskPointRequest extends BaseRequest {
    private Param2 taskType = new Param2("tasktype");
    private Param2 authCode = new Param2("authcode");
    public  AddTaskPointRequest(int taskType,String authCode){
        // String.valueOf turns the int task type into decimal text, so 5 is sent as "5".
        addParam(this.taskType,String.valueOf(taskType));
        addParam(this.authCode,authCode);
    }

    @Override
    public String getApiPath() {
        return "user/AddTaskPoint";
    }
}
