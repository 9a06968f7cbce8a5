/*
 * Builds the same seventeen columns as CustomCsvPartyB in one chained append. It then adds an
 * eighteenth column only when the custom value is non-empty. Nulls in the checked getters become
 * empty fields, and every column ends with a comma.
 */
package dalberio.custom.reports.parties;

import dalberio.aml.reports.rbi.csv.parties.CsvPartyS;

public class CustomCsvPartyS extends CsvPartyS {

    public String getCsv() {

        String separator = ",";

        StringBuilder csvBuilder = new StringBuilder();

        csvBuilder.append(getPartyTypeFlag()).append(separator).append(getCustomerRefNo() != null ? getCustomerRefNo() : "").append(separator)
                .append(getNameFlag() != null ? getNameFlag() : "").append(separator).append(getLastName() != null ? getLastName() : "").append(separator)
                .append(getFirstName() != null ? getFirstName() : "").append(separator).append(getMiddleName() != null ? getMiddleName() : "").append(separator)
                .append(getAddress1() != null ? getAddress1() : "").append(separator).append(getAddress2() != null ? getAddress2() : "").append(separator)
                .append(getAddress3() != null ? getAddress3() : "").append(separator).append(getAccountNumber() != null ? getAccountNumber() : "").append(separator)
                .append(getBirthDate() != null ? getBirthDate() : "").append(separator).append(getPlaceOfBirth() != null ? getPlaceOfBirth() : "").append(separator)
                .append(getNationality() != null ? getNationality() : "").append(separator).append(getIdType() != null ? getIdType() : "").append(separator)
                .append(getIdentificationNo() != null ? getIdentificationNo() : "").append(separator).append(getTelephoneNo() != null ? getTelephoneNo() : "")
                .append(separator).append(getNatureOfBusiness() != null ? getNatureOfBusiness() : "").append(separator);

        // A null or empty custom value leaves the line at seventeen columns, so lines can differ
        // in length by one column depending on this value. For example, custom "Q" turns a line
        // ending in ",biz," into one ending in ",biz,Q,".
        if(getCustom() != null && !getCustom().isEmpty()){
            csvBuilder.append(getCustom()).append(separator);
        }

        return csvBuilder.toString();
    }

}
