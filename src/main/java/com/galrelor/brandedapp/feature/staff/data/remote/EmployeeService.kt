package com.galrelor.brandedapp.feature.staff.data.remote

import com.galrelor.brandedapp.core.data.remote.PagedResponse
import com.galrelor.brandedapp.feature.staff.data.remote.param.FindEmployeesRequest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit interface; each call returns a Single that emits one response or an error.
 */
interface EmployeeService {

    /**
     * Loads a page of staff matching the given request.
     */
    @POST("v4.1/customer/employees")
    fun findEmployees(@Body request: FindEmployeesRequest): Single<PagedResponse<Employee>>

    /**
     * Loads a single staff member by id.
     */
    @GET("v4.1/customer/employee/{id}")
    fun getEmployee(@Path("id") id: String): Single<Employee>
}
