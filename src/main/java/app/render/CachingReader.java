/*
 * Wraps a TariffRateCalculator and memoizes its long result for the last call made through a().
 */
package app.render;

import app.network.TariffRateCalculator;

import u5.d0_2;

public final class CachingReader implements d0_2 {
	public final TariffRateCalculator delegate;
	public q5.l_2 cachedPosition;
	public q5.m_2 cachedSource;
	public q5.l_2 cachedLength;
	public q5.j cachedResult;

	public CachingReader(TariffRateCalculator provider) {
		this.delegate = provider;
	}

	// Reuses the previous result while all inputs equal those of the last call.
	@Override
	public final long a(q5.k_2 source, long position, q5.m_2 owner, long length) {
		q5.j cachedResult = this.cachedResult;
		if (cachedResult != null) {
			q5.l_2 cachedPosition = this.cachedPosition;
			boolean noLength = false;
			// Only position, owner identity and length are compared; the source argument is not
			// part of the key, and owner is matched with ==, not equals.
			if ((cachedPosition == null ? false : q5.l_2.a(cachedPosition.a, position)) && this.cachedSource == owner) {
				q5.l_2 cachedLength = this.cachedLength;
				if (cachedLength != null ? q5.l_2.a(cachedLength.a, length) : noLength) {
					return cachedResult.a;
				}
			}
		}
		long value = this.delegate.a(source, position, owner, length);
		// The cache is written only after the delegate returns, so a call that throws leaves the
		// previous entry in place.
		this.cachedPosition = new q5.l_2(position);
		this.cachedSource = owner;
		this.cachedLength = new q5.l_2(length);
		this.cachedResult = new q5.j(value);
		return value;
	}
}
