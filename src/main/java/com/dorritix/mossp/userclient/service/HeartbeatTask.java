/*
 * Timer task whose run calls service.dispatchLoginState; BusinessHandler builds a new one per
 * message because a TimerTask can be scheduled only once.
 */
package com.dorritix.mossp.userclient.service;

import java.util.TimerTask;

/**
 * 按当前状态执行业务流程的定时任务
 * 
 */
class HeartbeatTask extends TimerTask {

    final BusinessService service;

    HeartbeatTask(BusinessService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service
                .dispatchLoginState();
    }
}
