package com.growthyourapp.sdk;

/**
 * Part of the replacement of the GrowthYourApp SDK (see GYASDK): the result of Init.
 */
public interface IResponseResult {

    void onSuccess();

    void onFailure();
}
