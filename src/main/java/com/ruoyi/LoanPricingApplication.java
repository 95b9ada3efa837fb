/*
 * Starts the Spring Boot application, whose auto-configuration and component scanning cover
 * com.ruoyi and its subpackages.
 */
package com.ruoyi;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 贷款利率定价服务启动程序
 */
@SpringBootApplication
public class LoanPricingApplication {

    public static void main(String[] args) {
        SpringApplication.run(LoanPricingApplication.class, args);
    }
}
