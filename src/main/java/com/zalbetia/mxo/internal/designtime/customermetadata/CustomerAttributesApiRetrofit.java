package com.zalbetia.mxo.internal.designtime.customermetadata;

import com.zalbetia.mxo.internal.designtime.objects.DataAdapterAttributeRequestObject;
import com.zalbetia.mxo.internal.designtime.objects.DataAdapterAttributeResponseObject;
import com.zalbetia.mxo.internal.designtime.objects.DataAdapterAttributesResponseObject;
import com.zalbetia.mxo.internal.network.http.HttpResponse;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import kotlin.coroutines.Continuation;

/**
 * <p>API that wraps customer attributes calls using Retrofit framework. The API wraps methods for Customer Attributes
 * services that use a {@link DataAdapterAttributeRequestObject} and {@link DataAdapterAttributeResponseObject} or a
 * {@link DataAdapterAttributesResponseObject}.</p>
 */
public interface CustomerAttributesApiRetrofit {
    // customer-attribute (POST /workspaces/{workspace-id}/dataadapters/attributes/customer)
    @POST("one/oauth2/services/api/workspaces/{workspace-id}/dataadapters/attributes/customer")
    Object create(@Path(value = "workspace-id", encoded = true) String workspaceId,
                  @Body DataAdapterAttributeRequestObject requestObject, Continuation<? super HttpResponse<DataAdapterAttributeResponseObject, DataAdapterAttributeResponseObject>> continuation);

    // customer-attribute (DELETE /workspaces/{workspace-id}/dataadapters/attributes/customer/{attribute-id})
    @DELETE("one/oauth2/services/api/workspaces/{workspace-id}/dataadapters/attributes/customer/{attribute-id}")
    Object delete(@Path(value = "workspace-id", encoded = true) String workspaceId,
                  @Path(value = "attribute-id", encoded = true) String attributeId, Continuation<? super HttpResponse<DataAdapterAttributeResponseObject, DataAdapterAttributeResponseObject>> continuation);

    // customer-attribute (GET /workspaces/{workspace-id}/dataadapters/attributes/customer/{attribute-id})
    @GET("one/oauth2/services/api/workspaces/{workspace-id}/dataadapters/attributes/customer/{attribute-id}")
    Object get(@Path(value = "workspace-id", encoded = true) String workspaceId,
               @Path(value = "attribute-id", encoded = true) String attributeId, Continuation<? super HttpResponse<DataAdapterAttributeResponseObject, DataAdapterAttributeResponseObject>> continuation);

    // customer-attributes (GET /workspaces/{workspace-id}/dataadapters/internal/CustomerMetaDataAdapter)
    @GET("one/oauth2/services/api/workspaces/{workspace-id}/dataadapters/internal/CustomerMetaDataAdapter")
    Object getAll(@Path(value = "workspace-id", encoded = true) String workspaceId, Continuation<? super HttpResponse<DataAdapterAttributesResponseObject, DataAdapterAttributesResponseObject>> continuation);
}
