/*
 * Wraps an EmpSharedApiError so it can be passed on as an ErrorInfo.
 */
package app.auth.errors

import com.bravara.lib.domain.base.model.EmpSharedApiError

class EmpSharedErrorResult(val empSharedApiError: EmpSharedApiError) : ErrorInfo
